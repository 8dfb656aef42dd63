package br.com.tellevel.support

object AppConfigs {

    /** Base URL of the label API; the system property tellevel.api.url overrides it. */
    var API_URL: String = System.getProperty("tellevel.api.url", "http://localhost:8080")

    /** Locations come as "LOCAL/ENDERECO" and edit fills both parts. */
    var USE_ENDERECO_LOCAL = true
}
