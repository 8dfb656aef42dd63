/*
 * Supplier mapped to JSON whose identity is its codigo alone. Two suppliers with the same code but
 * different names are therefore equal and hash alike.
 */
package br.com.tellevel.models

import br.com.mobilemind.api.json.annotations.JsonColumn
import br.com.mobilemind.api.json.annotations.JsonEntity

@JsonEntity
class Fornecedor(@JsonColumn var nome: String = "", @JsonColumn var codigo: String = "") {

    override fun toString(): String {
        // codigo "12" with nome "X" gives "12 - X". With an empty code, only the name is shown.
        return if (codigo.isNotEmpty()) "$codigo - $nome" else nome
    }

    override fun equals(other: Any?): Boolean {
        if(other !is Fornecedor) return false
        return other.codigo == codigo
    }

    override fun hashCode(): Int {
        return codigo.hashCode()
    }

}
