/*
 * Store mapped to JSON. Two stores are equal when both codigo and cnpj match, whatever their
 * names.
 */
package br.com.tellevel.models

import br.com.mobilemind.api.json.annotations.JsonColumn
import br.com.mobilemind.api.json.annotations.JsonEntity

@JsonEntity
class Loja(
        @JsonColumn var nome: String = "",
        @JsonColumn var codigo: String = "",
        @JsonColumn var cnpj: String = ""
) {

    override fun toString(): String {
        // An empty code prints "-" regardless of the name.
        return if(codigo.isNotEmpty()) "$codigo - $nome" else "-"
    }

    override fun equals(other: Any?): Boolean {
        if(other !is  Loja) return false
        return (other.codigo == codigo && other.cnpj == cnpj)
    }

}
