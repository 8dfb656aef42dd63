/*
 * Exercises label creation on EtiquetaActivity against the LabelApi rule. The form is filled by
 * picking supplier, store and product, searching stores through autocomplete, typing invoice and
 * quantity, setting a FIFO date and supplying a photo through a camera intent. The main test
 * confirms, answers the print prompts, then checks both printouts and the label stored on the
 * server. The others check each validation message in order, and the message shown for a token the
 * server rejects.
 */
package br.com.tellevel

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Bitmap
import android.net.Uri
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.DatePicker
import androidx.core.content.FileProvider
import br.com.tellevel.models.Etiqueta
import br.com.tellevel.web.ResourcesRest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat

/**
 * The month is zero-based, as in DatePicker, so 11 means December.
 */
private fun pickDate(screen: EtiquetaActivity, year: Int, month: Int, day: Int) {
    click(screen, R.id.btnDataFifo)
    val dialog = ShadowDialog.getLatestDialog()
    dialog.findViewById<DatePicker>(R.id.datePicker1).updateDate(year, month, day)
    dialog.findViewById<Button>(R.id.btnDatePickerSelect).performClick()
}

@RunWith(RobolectricTestRunner::class)
class EtiquetaCreateTest {
    @get:Rule
    val api = LabelApi()

    /** Plays the camera app: writes a photo to the file behind the FileProvider URI the screen asked for. */
    private fun takePhoto(screen: EtiquetaActivity) {
        // each test has a new data dir, while FileProvider caches the paths of the first one
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        click(screen, R.id.image)
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
        @Suppress("DEPRECATION")
        val uri = request.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("br.com.tellevel.fileprovider", uri.authority)
        // The URI's last segment must name the file at imagePath, so the camera writes where the
        // screen later reads.
        assertEquals(uri.lastPathSegment, java.io.File(screen.imagePath!!).name)
        java.io.FileOutputStream(screen.imagePath!!).use {
            // A 1600x1200 JPEG; the screen then holds it as a bitmap 800 wide, half its width.
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // Reports success as a camera app would, with no data, since the photo is already in the
        // file.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null)
    }

    @Test
    fun createsPrintsAndStoresALabel() {
        val screen = openEtiqueta(R.id.btnEtiquetaCreate)
        // Waits for the product list, which the screen loads on opening, before using any picker.
        waitFor { screen.produtos.isNotEmpty() }
        click(screen, R.id.btnFornecedor)
        pick(0)
        // Choosing the first supplier loads its stores, and two are expected.
        waitFor { screen.lojas.size == 2 }
        click(screen, R.id.btnLoja)
        val search = ShadowDialog.getLatestDialog().findViewById<AutoCompleteTextView>(R.id.txtAutocomplete)
        search.setText("Norte")
        waitFor { search.adapter.count == 1 }
        search.showDropDown()
        // a tap on the dropdown's first row
        val popup = AutoCompleteTextView::class.java.getDeclaredField("mPopup").apply { isAccessible = true }
        val rows = (popup.get(search) as android.widget.ListPopupWindow).listView!!
        rows.performItemClick(rows.adapter.getView(0, null, rows), 0, 0)
        assertEquals("L02 - Loja Norte", screen.findViewById<Button>(R.id.btnLoja).text.toString())
        click(screen, R.id.btnProduto)
        pick(1)
        type(screen, R.id.txtNfNumber, "3003")
        type(screen, R.id.txtNfSerie, "1")
        type(screen, R.id.txtQuantidade, "12")
        takePhoto(screen)
        assertEquals(800, screen.bitmap!!.width)
        pickDate(screen, 2026, 11, 20)

        click(screen, R.id.btnConfirm)
        // The confirm leads to two print prompts: the first is answered with the negative button,
        // the second with printOn's default.
        printOn(0, AlertDialog.BUTTON_NEGATIVE)
        printOn(1)
        waitFor { latestMessage() == "A etiqueta foi criada com sucesso!" }
        // An empty supplier button shows that the form was cleared after saving.
        assertEquals("", screen.findViewById<Button>(R.id.btnFornecedor).text.toString())

        // The barcode is taken from the Estoque printout and must reappear, with product P200 and
        // quantity 12, on the Expedicao printout.
        val code = Regex("codigo_barras=(\\d+)").find(api.printed("Estoque"))!!.groupValues[1]
        assertTrue(api.printed("Expedicao").contains("codigo_barras=$code codigo_produto=P200 quantidade=12"))
        val stored: Etiqueta = ResourcesRest(screen).getEtiqueta(code)
        // Every entered field must be stored: pickDate(2026, 11, 20) becomes 20261220, and store
        // L02 comes from the "L02 - Loja Norte" pick.
        assertEquals(listOf("F001", "L02", "3003", "1", "P200", 12, "20261220"),
            listOf(stored.fornecedor, stored.loja!!.codigo, stored.nota!!.numero, stored.nota!!.serie, stored.produto,
                stored.quantidade, SimpleDateFormat("yyyyMMdd").format(stored.dataFifo!!)))
        // "/9j/" is how the Base64 of every JPEG begins, so the photo is stored as Base64 JPEG.
        assertTrue(stored.image.startsWith("/9j/"))

        // the next label needs a photo of its own
        click(screen, R.id.btnFornecedor)
        pick(0)
        click(screen, R.id.btnProduto)
        pick(0)
        click(screen, R.id.btnConfirm)
        assertEquals("Selecione uma imagem", latestMessage())
    }

    @Test
    fun eachMissingFieldHasItsError() {
        val screen = openEtiqueta(R.id.btnEtiquetaCreate)
        waitFor { screen.produtos.isNotEmpty() }
        fun confirm(expected: String) {
            click(screen, R.id.btnConfirm)
            assertEquals(expected, latestMessage())
        }
        confirm("Selecione um fornecedor")
        click(screen, R.id.btnFornecedor)
        pick(1)
        confirm("Selecione um produto")
        click(screen, R.id.btnProduto)
        pick(0)
        confirm("Selecione uma imagem")
        takePhoto(screen)
        confirm("Selecione a DATA FIFO")
        pickDate(screen, 2026, 0, 5)
        confirm("Informe todos os campos da tela")
    }

    @Test
    fun aSessionTheServerDoesNotKnowShowsItsMessage() {
        // A stored session whose token the server does not know; opening the create screen must
        // show the invalid-session message.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .edit().putBoolean("loggedIn", true).putString("token", "velho").commit()
        val main = next(Robolectric.buildActivity(LoginActivity::class.java).setup().get(), MainActivity::class.java)
        click(main, R.id.btnEtiquetaCreate)
        next(main, EtiquetaActivity::class.java)
        waitFor { latestMessage() == "Sessão inválida: entre novamente" }
    }
}
