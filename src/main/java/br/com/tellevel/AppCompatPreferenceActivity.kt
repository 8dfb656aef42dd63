/*
 * Gives a PreferenceActivity the AppCompat action bar by forwarding lifecycle callbacks to an
 * AppCompatDelegate, which is created lazily on first use. In onCreate the delegate runs before
 * the superclass. Every later callback runs the framework first and then the delegate.
 */
package br.com.tellevel

import android.os.Bundle
import android.preference.PreferenceActivity
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatDelegate

/** A PreferenceActivity with the AppCompat action bar, through an AppCompatDelegate. */
abstract class AppCompatPreferenceActivity : PreferenceActivity() {

    private val delegate: AppCompatDelegate by lazy { AppCompatDelegate.create(this, null) }

    val supportActionBar: ActionBar?
        get() = delegate.supportActionBar

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view factory must be installed before super.onCreate inflates anything, so AppCompat
        // can supply its own widgets.
        delegate.installViewFactory()
        delegate.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        delegate.onPostCreate(savedInstanceState)
    }

    override fun onPostResume() {
        super.onPostResume()
        delegate.onPostResume()
    }

    override fun onStop() {
        super.onStop()
        delegate.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        delegate.onDestroy()
    }
}
