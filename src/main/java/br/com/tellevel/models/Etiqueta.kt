/*
 * Label record mapped to JSON, with store and invoice nested as complex objects. It has two checks
 * that decide whether its fields are filled in enough to edit an existing label or to create a new
 * one.
 */
package br.com.tellevel.models

import br.com.mobilemind.api.json.annotations.JsonColumn
import br.com.mobilemind.api.json.annotations.JsonEntity
import br.com.tellevel.support.AppConfigs
import java.util.Date

@JsonEntity
class Etiqueta {

    @JsonColumn
    var image: String = ""

    @JsonColumn
    var error: Boolean = false

    @JsonColumn
    var message: String = ""

    @JsonColumn(name = "codigo_barras")
    var barcode: String = ""

    @JsonColumn(name = "codigo_produto")
    var produto: String = ""

    @JsonColumn(name = "quantidade")
    var quantidade: Int = 0

    @JsonColumn(name = "codigo_endereco")
    var codigoEndereco: String = ""

    @JsonColumn(name = "local")
    var local: String = ""

    @JsonColumn(name = "codigo_fornecedor")
    var fornecedor: String = ""

    /**
     * The date is parsed from and written to an eight-digit text with no separators: four-digit
     * year, then month, then day.
     */
    @JsonColumn(name = "data_fifo", patternToDateConverter = "yyyyMMdd")
    var dataFifo: Date? = null

    @JsonColumn(name = "printer_name")
    var printerName: String = ""

    @JsonColumn(name = "loja", isComplexType = true)
    var loja: Loja? = null

    @JsonColumn(name = "nota", isComplexType = true)
    var nota: Nota? = null

    /**
     * Editing needs a barcode, a supplier, a FIFO date and a non-negative quantity. When
     * AppConfigs.USE_ENDERECO_LOCAL is true, local must also be non-blank; otherwise local is
     * ignored. A quantity of 0 passes, since the test is > -1.
     */
    fun validateEdit(): Boolean {
        return (notEmpty(barcode) &&
                notEmpty(fornecedor) &&
                dataFifo != null &&
                quantidade > -1 && (!AppConfigs.USE_ENDERECO_LOCAL || notEmpty(local)))
    }

    /**
     * Creating checks a different set: supplier, store, invoice, product, image and FIFO date, but
     * not barcode or local. A text of only spaces fails, because notEmpty uses isNotBlank.
     */
    fun validateCreate(): Boolean {
        return (notEmpty(fornecedor) &&
                loja != null &&
                nota != null &&
                dataFifo != null &&
                quantidade > -1 &&
                notEmpty(produto) && notEmpty(image))
    }

    private fun notEmpty(text: String): Boolean {
        return text.isNotBlank()
    }

    /**
     * The image field is left out of the text form.
     */
    override fun toString(): String {
        return "Etiqueta(" +
                "error=$error, message='$message', " +
                "barcode='$barcode', produto='$produto', " +
                "quantidade=$quantidade, codigoEndereco='$codigoEndereco', " +
                "local='$local', fornecedor='$fornecedor', " +
                "dataFifo=$dataFifo, printerName='$printerName', " +
                "loja=$loja, nota=$nota)"
    }

}
