/*
 * Calls signUp on the background thread. On the main thread, it hands any thrown exception to
 * Delegate.processException, or else calls the success callback with null.
 */
package br.com.tellevel.loaders

import android.app.Activity
import br.com.tellevel.support.Delegate
import br.com.tellevel.web.ResourcesRest

class LoginLoader(ac: Activity, val username: String, val password: String): DataLoader("Autenticando...", ac) {

    /**
     * The exception is returned as the result rather than thrown, which carries the failure across
     * to onPostExecute.
     */
    override fun doInBackground(vararg params: Any?): Any? {
        return try {
            ResourcesRest(activity).signUp(username, password)
            null
        } catch(e: Exception) {
            return e
        }
    }

    override fun onPostExecute(result: Any?) {
        super.onPostExecute(result)
        if(result is Exception) {
            Delegate.processException(activity, result)
        } else {
            // then must have been called before execute, because the callback is dereferenced with
            // !!.
            successCallback!!.invoke(null)
        }
    }

}
