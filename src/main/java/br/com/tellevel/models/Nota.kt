/*
 * Invoice mapped to JSON, identified by number and series together. It prints as "numero - serie",
 * or "-" when the number is empty.
 */
package br.com.tellevel.models

import br.com.mobilemind.api.json.annotations.JsonColumn
import br.com.mobilemind.api.json.annotations.JsonEntity

@JsonEntity
class Nota(@JsonColumn var numero: String = "", @JsonColumn var serie: String = "") {

    override fun toString(): String {
        return if(numero.isNotEmpty()) "$numero - $serie" else "-"
    }

    override fun equals(other: Any?): Boolean {
        if(other !is  Nota) return false
        return other.numero == numero && other.serie == serie
    }

}
