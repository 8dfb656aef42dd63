/*
 * Reports an exception twice: as a SEVERE log entry and as an error dialog.
 */
package br.com.tellevel.support

import android.app.Activity
import br.com.mobilemind.api.droidutil.dialog.Dialog
import br.com.mobilemind.api.utils.log.MMLogger
import java.util.logging.Level

object Delegate {

    fun processException(activity: Activity, e: Exception) {
        MMLogger.log(Level.SEVERE, Delegate::class.java, e.toString())
        // A null message falls back to toString, which names the exception class.
        Dialog.showError(activity, e.message ?: e.toString())
    }
}
