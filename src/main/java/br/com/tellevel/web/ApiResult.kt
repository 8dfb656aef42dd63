package br.com.tellevel.web

/** Answer of /etiqueta/save: a message, an error flag and, when stock is short, the stock per location. */
class ApiResult(val message: String, val estoques: List<LocalizacaoEstoque>, val error: Boolean)
