/*
 * Generic holder that caches the row's txtValor view, so rebinding skips the lookup.
 */
package br.com.tellevel.adapters

import android.view.View
import android.widget.TextView
import br.com.tellevel.R

class ViewHolderDialogFilter<T>(view : View, entity : T) : GenericViewHolder<T>(view, entity) {
    val txtValor : TextView = view.findViewById(R.id.txtValor)
}
