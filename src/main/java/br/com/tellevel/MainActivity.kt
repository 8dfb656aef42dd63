/*
 * Hosts the main screen: it inflates the view binding and, whenever any permission in a fixed list
 * is missing, requests the whole list at once. Handlers that take a View open the configuration
 * screen, close this screen, or open EtiquetaActivity in create or edit mode. The permission
 * callback checks the list again. If anything is still denied, it shows an error dialog, and both
 * of that dialog's buttons request the permissions again, so the prompt repeats until all are
 * granted.
 */
package br.com.tellevel

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import br.com.mobilemind.api.droidutil.dialog.Dialog
import br.com.mobilemind.api.droidutil.dialog.RespostaListener
import br.com.tellevel.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The request runs only when at least one permission is not granted, so a fully granted
        // device goes straight to the screen.
        if (!hasPermissions())
            onPermissionsCheck()
    }

    fun onConfigs(v: View) {
        startActivity(
            Intent(
                this,
                ConfiguracaoActivity::class.java
            )
        )
    }

    fun onLogout(v: View) {
        finish()
    }

    fun onPermissionsCheck() {
        ActivityCompat.requestPermissions(
            this,
            permissions,
            MY_PERMISSIONS_REQUEST_ID
        )
    }

    /**
     * This one array feeds both the check and the request, so adding a permission here covers
     * both.
     */
    val permissions =
        arrayOf(
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.CAMERA,
            Manifest.permission.VIBRATE
        )

    /**
     * Returns false at the first permission that is not granted and true only if every entry is
     * granted; an empty array would yield true.
     */
    fun hasPermissions(): Boolean {
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                return false
        }
        return true
    }

    val MY_PERMISSIONS_REQUEST_ID = 555

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Results that carry any other request code are ignored.
        if (requestCode == MY_PERMISSIONS_REQUEST_ID) {
            // Asks ContextCompat again instead of reading grantResults, so any missing permission
            // reopens the loop.
            if (!hasPermissions())
                Dialog.showError(this, "Todas as permissões deve ser liberadas!",
                    object : RespostaListener {
                        override fun onCancel() {
                            onPermissionsCheck()
                        }

                        override fun onOk() {
                            onPermissionsCheck()
                        }
                    })
        }
    }

    fun onEtiquetaCreate(view: View) {
        val form = Intent(this, EtiquetaActivity::class.java)
        val bundle = Bundle()
        // The ACTION extra carries CREATE, so the same activity class is told which mode to open
        // in.
        bundle.putInt(EtiquetaActivity.ACTION, EtiquetaActivity.CREATE)
        form.putExtras(bundle)
        startActivity(form, bundle)
    }

    fun onEtiquetaEdit(view: View) {
        val form = Intent(this, EtiquetaActivity::class.java)
        val bundle = Bundle()
        // Same as the create handler except that ACTION carries EDIT.
        bundle.putInt(EtiquetaActivity.ACTION, EtiquetaActivity.EDIT)
        form.putExtras(bundle)
        startActivity(form, bundle)
    }
}
