package br.com.tellevel

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import br.com.tellevel.support.AppConfigs
import org.junit.Assert.assertEquals
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.nio.file.Files

/** Runs stubs/labelapi/server.py on a free port for one test and points AppConfigs.API_URL at it. */
class LabelApi : ExternalResource() {
    lateinit var out: File
    private lateinit var process: Process

    override fun before() {
        out = Files.createTempDirectory("printers").toFile()
        process = ProcessBuilder("python3", "stubs/labelapi/server.py", "--port", "0", "--out", out.path)
            .redirectError(ProcessBuilder.Redirect.DISCARD).start()
        AppConfigs.API_URL = Regex("http://\\S+").find(process.inputStream.bufferedReader().readLine())!!.value
    }

    override fun after() {
        process.destroy()
    }

    fun printed(printer: String): String = File(out, "$printer.txt").let { if (it.exists()) it.readText() else "" }
}

/** Runs the main looper until the condition holds, while loaders work on their own threads. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in time; last alert: ${latestMessage()}" }
        Thread.sleep(10)
    }
}

fun click(activity: Activity, id: Int) {
    activity.findViewById<View>(id).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

fun latestMessage(): String? = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }

/** Waits for an alert with this message and presses one of its buttons. */
fun answer(message: String, button: Int = AlertDialog.BUTTON_POSITIVE) {
    waitFor { latestMessage() == message && ShadowAlertDialog.getLatestAlertDialog().isShowing }
    ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Starts the activity that the given one started, as the system would. */
fun <T : Activity> next(from: Activity, type: Class<T>): T {
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(type.name, intent.component!!.className)
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** Logs in from the app's start, LoginActivity, and returns the main screen it opens. */
fun logIn(): MainActivity {
    val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    type(login, R.id.txtUsername, "maria")
    type(login, R.id.txtPassword, "etiqueta123")
    click(login, R.id.btnLogin)
    waitFor { login.isFinishing }
    return next(login, MainActivity::class.java)
}

/** Opens the label screen from the main screen's button and waits for its lists. */
fun openEtiqueta(button: Int): EtiquetaActivity {
    val main = logIn()
    click(main, button)
    val screen = next(main, EtiquetaActivity::class.java)
    waitFor { screen.fornecedores.isNotEmpty() && screen.localizacoes.isNotEmpty() }
    return screen
}

/** Picks an item from the list of the dialog on top (DialogFilter or ImpressoDialog). */
fun pick(position: Int, list: Int = R.id.list) {
    ShadowDialog.getLatestDialog().findViewById<ListView>(list).performItemClick(null, position, 0)
    shadowOf(Looper.getMainLooper()).idle()
}

/** Picks a printer in ImpressoDialog and answers whether the label printed. */
fun printOn(printer: Int, printed: Int = AlertDialog.BUTTON_POSITIVE) {
    waitFor { ShadowDialog.getLatestDialog().let { it is ImpressoDialog && it.isShowing } }
    pick(printer, R.id.listPinters)
    answer("A etiqueta foi impressa corretamente?", printed)
}
