/*
 * Runs background work as an AsyncTask behind a progress dialog, and stores a success callback and
 * an error callback for subclasses to fire. Subclasses do the work in doInBackground. The base
 * class opens the dialog in onPreExecute and closes it in onPostExecute. then and catch register
 * the handlers, and goThen and goCatch invoke whichever is set. showMessage must be set before
 * execute, because both lifecycle hooks read it to decide whether to open and close the dialog.
 */
package br.com.tellevel.loaders

import android.app.Activity
import android.os.AsyncTask
import br.com.mobilemind.api.droidutil.tools.ProgressBarManager

abstract class DataLoader(message: String = "Aguarde alguns instantes..",
                          ac: Activity): AsyncTask<Any, Any?, Any?>()
{

    var successCallback: ((Any?) -> Unit)? = null
    var errorCallback: ((Exception) -> Unit)? = null

    var showSuccess = true
    var showError = true
    var showMessage = true

    val activity: Activity = ac

    var message = message

    val progress = ProgressBarManager(activity, message)


    init {
        progress.setTitle("Aguarde...")
    }

    override fun onPreExecute() {
        if(showMessage) progress.openProgressDialog()
        super.onPreExecute()
    }

    override fun onPostExecute(result: Any?) {
        if(showMessage) progress.closeProgressDialog()
        super.onPostExecute(result)
    }

    fun updateMessage(message: String) {
        progress.addMessage(message)
    }

    fun then(n: (Any?) -> Unit) {
        successCallback = n
    }

    fun catch(n: (Exception) -> Unit) {
        errorCallback = n
    }

    fun goThen(obj: Any? = null) {
        successCallback?.invoke(obj)
    }

    fun goCatch(ex: Exception) {
        errorCallback?.invoke(ex)
    }

}
