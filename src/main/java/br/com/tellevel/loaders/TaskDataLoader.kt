/*
 * Runs the supplied action in the background and passes its return value, null included, to the
 * success callback. An exception the action throws goes to Delegate.processException instead.
 */
package br.com.tellevel.loaders

import android.app.Activity
import br.com.tellevel.support.Delegate

class TaskDataLoader(ac: Activity, val action: () -> Any?): DataLoader("Sincronizando dados.. aguarde...", ac) {

    override fun doInBackground(vararg params: Any?): Any? {
        return try {
            action()
        } catch(e: Exception) {
            e
        }
    }

    override fun onPostExecute(result: Any?) {
        super.onPostExecute(result)
        if(result is Exception) {
            Delegate.processException(activity, result)
        } else {
            // As in the login loader, then must be set before execute.
            successCallback!!.invoke(result)
        }
    }

}
