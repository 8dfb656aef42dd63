/*
 * Runs against the LabelApi rule. The test logs in, opens settings from the main screen and checks
 * that the preference summaries show the logged-in user. It then taps two preferences through the
 * ListView: one shares the app log, the other logs out and returns to login.
 */
package br.com.tellevel

import android.content.Intent
import android.preference.PreferenceFragment
import android.preference.PreferenceManager
import android.widget.ListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConfiguracaoActivityTest {
    @get:Rule
    val api = LabelApi()

    @Suppress("DEPRECATION")
    @Test
    fun showsTheUserSendsTheLogAndLogsOut() {
        val main = logIn()
        click(main, R.id.btnConfigs)
        val settings = next(main, ConfiguracaoActivity::class.java)
        val fragment = settings.fragmentManager.findFragmentById(android.R.id.content) as PreferenceFragment
        val summaries = listOf("name", "username", "email", "versao").map { fragment.findPreference(it).summary }
        assertEquals(listOf("Maria Souza", "maria", "maria@tellevel.com.br", "1.0"), summaries)

        val list = fragment.view!!.findViewById<ListView>(android.R.id.list)
        fun tap(key: String) {
            // Rows are found by preference key rather than by position, so reordering the screen
            // does not break the taps.
            val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as android.preference.Preference).key == key }
            list.performItemClick(null, position, 0)
        }
        tap("logsDev")
        answer("Enviar o log do aplicativo ao suporte?")
        val mail = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        // The shared log text must already contain the auth request that logIn made.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("POST " + br.com.tellevel.support.AppConfigs.API_URL + "/auth?app=etiqueta"))

        tap("sair")
        answer("Deseja sair do app?")
        // Logging out must remove the stored token as well as finish the screen.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).contains("token"))
        assertTrue(settings.isFinishing)
        next(settings, LoginActivity::class.java)
    }
}
