/*
 * Pairs a location string with its stock quantity, as listed in ApiResult.
 */
package br.com.tellevel.web

class LocalizacaoEstoque(val local: String, val quantidade: Int)
