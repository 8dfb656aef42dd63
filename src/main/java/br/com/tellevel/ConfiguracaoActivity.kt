/*
 * Runs the settings screen. The activity hosts a preference fragment that fills in summaries from
 * the default shared preferences and shows the installed version name. It also wires two clickable
 * entries: one opens the mail report dialog, and the other asks for confirmation and then clears
 * all stored preferences and returns to LoginActivity.
 */
package br.com.tellevel

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceFragment
import android.preference.PreferenceManager
import android.view.MenuItem

import br.com.mobilemind.api.droidutil.dialog.Dialog
import br.com.mobilemind.api.droidutil.dialog.DialogResult
import br.com.mobilemind.api.maildroid.MailService

class ConfiguracaoActivity : AppCompatPreferenceActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the theme provides no action bar; the up arrow enabled here is handled
        // in onOptionsItemSelected.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Replacing into android.R.id.content makes the fragment the whole screen content.
        fragmentManager.beginTransaction().replace(android.R.id.content, MainPreferenceFragment()).commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The up arrow arrives as android.R.id.home and is treated like the back button; every
        // other item goes to the superclass.
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    class MainPreferenceFragment : PreferenceFragment() {
        var pref: SharedPreferences? = null
        var mailService: MailService? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            addPreferencesFromResource(R.xml.activity_configuracao)
            pref = PreferenceManager.getDefaultSharedPreferences(activity)
            mailService = MailService(activity)
            // Each summary shows the stored value, or an empty string when the key was never
            // written.
            findPreference("name").summary = pref!!.getString("name", "")
            findPreference("username").summary = pref!!.getString("username", "")
            findPreference("email").summary = pref!!.getString("email", "")
            // getPackageInfo on the app's own package name supplies versionName for the version
            // entry.
            val pInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
            findPreference("versao").setSummary(pInfo.versionName)
            findPreference("sair").setOnPreferenceClickListener {
                onLogout()
                true
            }
            findPreference("logsDev").setOnPreferenceClickListener {
                onLogsDev()
                true
            }
        }

        fun onLogsDev() {
            MailService(activity).showReportDialog()
        }

        fun onLogout() {
            Dialog.showQuestion(activity, "Deseja sair do app?") { result: DialogResult ->
                if (result === DialogResult.YES) {
                    // clear() removes every key, including loggedIn, so the next LoginActivity
                    // will not skip to MainActivity; commit() writes synchronously before the new
                    // activity starts.
                    pref!!.edit().clear().commit()
                    val intent = Intent(activity, LoginActivity::class.java)
                    activity.startActivity(intent)
                    activity.finish()
                }
            }
        }
    }
}
