/*
 * Starts the app the way the launcher does, resolving the launch intent from the manifest. It then
 * checks that the first screen is LoginActivity, with its username, password and login button
 * shown.
 */
package br.com.tellevel

import android.app.Activity
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherFromManifestShowsLoginForm() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, launch).setup().get()

        assertEquals(LoginActivity::class.java, activity.javaClass)
        assertTrue(activity.findViewById<EditText>(R.id.txtUsername).isShown)
        assertTrue(activity.findViewById<EditText>(R.id.txtPassword).isShown)
        assertTrue(activity.findViewById<android.widget.Button>(R.id.btnLogin).isShown)
    }
}
