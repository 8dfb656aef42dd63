/*
 * Base holder pairing a row view with its currently bound, reassignable entity.
 */
package br.com.tellevel.adapters

import android.view.View

open class GenericViewHolder<T>(val view : View, var entity : T) {

}
