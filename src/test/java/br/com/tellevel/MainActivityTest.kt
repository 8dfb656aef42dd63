/*
 * Robolectric tests of the main screen, reached through the logIn helper while the LabelApi rule
 * serves the login. One test clicks each button and checks which activity it starts, including the
 * ACTION extra that EtiquetaActivity receives, and that logout finishes the screen. The other
 * denies every permission in the first request and expects a new request after the alert is
 * confirmed.
 */
package br.com.tellevel

import android.Manifest
import android.content.pm.PackageManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val api = LabelApi()

    @Test
    fun buttonsOpenTheScreensAndLogOut() {
        val main = logIn()
        click(main, R.id.btnEtiquetaCreate)
        assertEquals(EtiquetaActivity.CREATE, next(main, EtiquetaActivity::class.java).intent.getIntExtra("ACTION", 0))
        click(main, R.id.btnEtiquetaEdit)
        assertEquals(EtiquetaActivity.EDIT, next(main, EtiquetaActivity::class.java).intent.getIntExtra("ACTION", 0))
        click(main, R.id.btnConfigs)
        next(main, ConfiguracaoActivity::class.java)
        click(main, R.id.btnLogout)
        assertTrue(main.isFinishing)
    }

    @Test
    fun refusedPermissionsAreAskedAgain() {
        val main = logIn()
        // The activity asked for permissions without any click, so logging in alone yields this
        // request.
        val first = shadowOf(main).lastRequestedPermission
        assertTrue(Manifest.permission.CAMERA in first.requestedPermissions)
        // One PERMISSION_DENIED entry per requested permission, so the result matches the
        // request's size.
        main.onRequestPermissionsResult(first.requestCode, first.requestedPermissions,
            IntArray(first.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        answer("Todas as permissões deve ser liberadas!")
        // assertNotSame compares identity, so a different request object shows the permissions
        // were asked for again.
        assertNotSame(first, shadowOf(main).lastRequestedPermission)
    }
}
