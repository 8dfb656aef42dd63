/*
 * Product mapped to JSON, compared by codigo only and printed as "codigo - descricao", e.g. "7 -
 * Caixa". Unlike the store and invoice, its text form has no special case for an empty code.
 */
package br.com.tellevel.models

import br.com.mobilemind.api.json.annotations.JsonColumn
import br.com.mobilemind.api.json.annotations.JsonEntity

@JsonEntity
class Produto(@JsonColumn var codigo: String = "", @JsonColumn var descricao: String = ""){

    override fun toString(): String {
        return "$codigo - $descricao"
    }

    override fun equals(other: Any?): Boolean {
        if(other !is  Produto) return false
        return other.codigo == codigo
    }

}
