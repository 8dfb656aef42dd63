/*
 * Robolectric tests of the login screen, run against the label API server that the LabelApi rule
 * starts for each test and points AppConfigs.API_URL at. A successful login through the logIn
 * helper must store the user's token, name, username, email and loggedIn flag in the default
 * SharedPreferences. Blank fields must be refused with an alert and no screen opened. A rejected
 * password must show the returned text, leave loggedIn unset and open nothing. A stored loggedIn
 * flag must make LoginActivity finish at once and start MainActivity.
 */
package br.com.tellevel

import android.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @get:Rule
    val api = LabelApi()

    /**
     * The getter looks the preferences up on each read, from the application Robolectric set up
     * for the running test.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    @Test
    fun logInStoresTheUserAndOpensMain() {
        logIn()
        // The empty-string default makes a missing token fail this check just as an empty one
        // would.
        assertTrue(prefs.getString("token", "")!!.isNotEmpty())
        assertEquals("Maria Souza", prefs.getString("name", ""))
        assertEquals("maria", prefs.getString("username", ""))
        assertEquals("maria@tellevel.com.br", prefs.getString("email", ""))
        assertTrue(prefs.getBoolean("loggedIn", false))
    }

    @Test
    fun emptyFieldsAreRefusedBeforeAnyCall() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        click(login, R.id.btnLogin)
        // No waitFor here: the alert is already up once click has idled the main looper, so this
        // check runs before any background work.
        assertEquals("Informe seu nome de usuário", latestMessage())
        // With a username present, the same click now reaches the password check, which proves the
        // two checks run in this order.
        type(login, R.id.txtUsername, "maria")
        click(login, R.id.btnLogin)
        assertEquals("Informe sua senha", latestMessage())
        // A null here means neither refusal started any activity.
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        type(login, R.id.txtUsername, "maria")
        type(login, R.id.txtPassword, "errada")
        click(login, R.id.btnLogin)
        // The login request finishes on another thread, so the test polls; waitFor gives up after
        // 15 seconds and reports the last alert text.
        waitFor { latestMessage() == "Usuário ou senha inválidos" }
        assertFalse(prefs.getBoolean("loggedIn", false))
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun loggedInUserGoesStraightToMain() {
        // commit writes synchronously, so the flag is stored before the activity is built.
        prefs.edit().putBoolean("loggedIn", true).commit()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // setup runs the lifecycle through resume, so the redirect happens with no click at all.
        assertTrue(login.isFinishing)
        // next fails unless the started activity is MainActivity.
        next(login, MainActivity::class.java)
    }
}
