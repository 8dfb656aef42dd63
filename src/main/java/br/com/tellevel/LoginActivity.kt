/*
 * Login screen and entry gate of the app. onCreate registers the logger, sets the dialog button
 * labels, and jumps straight to MainActivity when the stored loggedIn flag is true. Otherwise
 * onLogin checks both fields and runs LoginLoader, whose then callback opens MainActivity. goHome
 * finishes this activity, so back does not return to the login form.
 */
package br.com.tellevel

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import br.com.mobilemind.api.droidutil.dialog.Dialog
import br.com.mobilemind.api.droidutil.tools.ViewUtil
import br.com.mobilemind.api.utils.log.MMLogger
import br.com.tellevel.databinding.ActivityLoginBinding
import br.com.tellevel.loaders.LoginLoader

class LoginActivity : AppCompatActivity() {

    private lateinit var binding : ActivityLoginBinding
    var pref : SharedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        MMLogger.addLogger(br.com.mobilemind.api.droidutil.logs.AppLogger.getInstance());

        // These static button labels are set here before any dialog from this screen is shown.
        Dialog.NO_DIALOG_RESOURCE = R.string.nao;
        Dialog.OK_DIALOG_RESOURCE = R.string.ok;
        Dialog.YES_DIALOG_RESOURCE = R.string.sim;
        pref = PreferenceManager.getDefaultSharedPreferences(this)
        // The flag defaults to false when absent, as happens after ConfiguracaoActivity clears
        // preferences on logout.
        if (pref!!.getBoolean("loggedIn", false)) {
            goHome()
        }
    }

    /**
     * Takes a View so it can serve as a layout click handler; a null or blank field shows an error
     * and returns before any loader is created.
     */
    fun onLogin(v: View) {
        val username : String? = ViewUtil.getText(binding.txtUsername)
        val password : String? = ViewUtil.getText(binding.txtPassword)
        if (username.isNullOrBlank()) {
            Dialog.showError(this, "Informe seu nome de usuário");
            return;
        }
        if (password.isNullOrBlank()) {
            Dialog.showError(this, "Informe sua senha");
            return;
        }
        val loader = LoginLoader(this, username, password)
        // The callback is registered before execute(), so it is already in place when the loader
        // reports back.
        loader.then {
            goHome();
        }
        loader.execute()
    }

    fun goHome() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        // finish() removes the login screen from the back stack, so back from MainActivity leaves
        // the app.
        finish()
    }
}
