/*
 * Exercises label editing on EtiquetaActivity against the LabelApi rule. A label is loaded from a
 * scanned or typed barcode, moved to a picked location and saved, and results are read back
 * through ResourcesRest. One test turns USE_ENDERECO_LOCAL off, so locations show without a local
 * part. Another walks the refusals: a cancelled scan, an empty barcode, an unknown label, an
 * unregistered address and a quantity above stock.
 */
package br.com.tellevel

import android.app.Activity
import android.content.Intent
import android.widget.ListView
import android.widget.TextView
import br.com.tellevel.models.Etiqueta
import br.com.tellevel.models.Nota
import br.com.tellevel.support.AppConfigs
import br.com.tellevel.web.ResourcesRest
import com.google.zxing.integration.android.IntentIntegrator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class EtiquetaEditTest {
    @get:Rule
    val api = LabelApi()

    private fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    private fun search(screen: EtiquetaActivity, barcode: String) {
        type(screen, R.id.txtCodigoProduto, barcode)
        click(screen, R.id.btnSearch)
    }

    /** Picks the location, confirms and waits for the update message. */
    private fun moveAndSave(screen: EtiquetaActivity, location: Int, print: Boolean) {
        click(screen, R.id.btnLocalizacao)
        pick(location)
        click(screen, R.id.btnConfirm)
        // When print is true, printer prompt 0 is answered before waiting for the update message.
        if (print) printOn(0)
        waitFor { latestMessage() == "A etiqueta foi atualizada com sucesso!" }
    }

    @Test
    fun scansOrTypesLabelsAndSavesTheirNewPlace() {
        val screen = openEtiqueta(R.id.btnEtiquetaEdit)
        click(screen, R.id.btnNew)
        val scan = shadowOf(screen).nextStartedActivityForResult
        assertEquals(IntentIntegrator.REQUEST_CODE, scan.requestCode)
        // The scan must be limited to CODE_128 barcodes.
        assertEquals("CODE_128", scan.intent.getStringExtra("SCAN_FORMATS"))
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK,
            Intent().putExtra("SCAN_RESULT", "000000000001").putExtra("SCAN_RESULT_FORMAT", "CODE_128"))
        // A quantity of 50 on screen means the label has finished loading.
        waitFor { text(screen, R.id.txtQuantidade) == "50" }
        assertEquals(listOf("P100", "F001 - Alfa Distribuidora", "A/01-01", "01/12/2026"),
            listOf(R.id.txtCodigoProduto, R.id.btnFornecedor, R.id.btnLocalizacao, R.id.btnDataFifo).map { text(screen, it) })
        moveAndSave(screen, 1, print = false)
        val rest = ResourcesRest(screen)
        // Location 1 is A/01-02, stored as local A and address 01-02, with the quantity left at
        // 50.
        rest.getEtiqueta("000000000001").let { assertEquals(listOf("A", "01-02", 50), listOf(it.local, it.codigoEndereco, it.quantidade)) }

        val created = Etiqueta().apply {
            // A fresh label created through the REST API, with a barcode the server assigns, is
            // then found by typing its code.
            fornecedor = "F001"; produto = "P200"; quantidade = 5; dataFifo = Date(); nota = Nota("1", "1")
        }
        created.barcode = rest.barcode(created)
        rest.create(created)
        search(screen, created.barcode)
        waitFor { text(screen, R.id.txtQuantidade) == "5" }
        click(screen, R.id.btnConfirm)
        // The new label has no location, so confirm asks for one.
        assertEquals("Selecione uma localização", latestMessage())
        type(screen, R.id.txtQuantidade, "4")
        moveAndSave(screen, 2, print = true)
        // After the move to location 2 with quantity 4, the label sits at B/02-01 and the
        // Expedicao printout carries quantity 4.
        rest.getEtiqueta(created.barcode).let { assertEquals(listOf("B", "02-01", 4), listOf(it.local, it.codigoEndereco, it.quantidade)) }
        assertTrue(api.printed("Expedicao").contains("codigo_barras=${created.barcode} codigo_produto=P200 quantidade=4"))
    }

    @Test
    fun savesTheAddressCodeAloneWhenLocationsHaveNoLocal() {
        // The flag is global, so finally restores it for the other tests.
        AppConfigs.USE_ENDERECO_LOCAL = false
        try {
            val screen = openEtiqueta(R.id.btnEtiquetaEdit)
            search(screen, "000000000001")
            waitFor { text(screen, R.id.txtQuantidade) == "50" }
            // The button now shows only the address 01-01, yet saving keeps local A on the server.
            assertEquals("01-01", text(screen, R.id.btnLocalizacao))
            click(screen, R.id.btnConfirm)
            waitFor { latestMessage() == "A etiqueta foi atualizada com sucesso!" }
            ResourcesRest(screen).getEtiqueta("000000000001").let { assertEquals("A" to "01-01", it.local to it.codigoEndereco) }
        } finally {
            AppConfigs.USE_ENDERECO_LOCAL = true
        }
    }

    @Test
    fun refusesWhatItCannotReadOrSave() {
        val screen = openEtiqueta(R.id.btnEtiquetaEdit)
        click(screen, R.id.btnNew)
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals("Cancelado", ShadowToast.getTextOfLatestToast())
        click(screen, R.id.btnSearch)
        // Searching with an empty code asks the user to use the barcode reader.
        assertEquals("User o leitor de código de barras", latestMessage())
        click(screen, R.id.btnConfirm)
        assertEquals("Você precisa ler um código de barras", latestMessage())
        search(screen, "999")
        waitFor { latestMessage() == "Etiqueta 999 não encontrada" }

        search(screen, "000000000003")
        // Label 000000000003 points at C/09-09, which the server refuses on save as an
        // unregistered address.
        waitFor { text(screen, R.id.btnLocalizacao) == "C/09-09" }
        click(screen, R.id.btnConfirm)
        waitFor { latestMessage() == "Endereço C/09-09 não cadastrado" }

        search(screen, "000000000001")
        waitFor { text(screen, R.id.btnLocalizacao) == "A/01-01" }
        // 80 is more than this label's stock of 50. The refusal lists the stock per location in
        // DialogFeedbackEstoque: A/01-01 50 and B/02-01 30.
        type(screen, R.id.txtQuantidade, "80")
        click(screen, R.id.btnConfirm)
        printOn(0)
        waitFor { ShadowDialog.getLatestDialog() is DialogFeedbackEstoque }
        val feedback = ShadowDialog.getLatestDialog()
        assertEquals("Quantidade maior que o estoque da etiqueta", feedback.findViewById<TextView>(R.id.dialogMessae).text)
        val rows = feedback.findViewById<ListView>(R.id.list)
        assertEquals(listOf("A/01-01 50", "B/02-01 30"), (0 until rows.adapter.count).map {
            val row = rows.adapter.getView(it, null, rows)
            row.findViewById<TextView>(R.id.textLocal).text.toString() + " " + row.findViewById<TextView>(R.id.textQuantidade).text
        })
    }
}
