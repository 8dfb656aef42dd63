/*
 * Generic holder that finds the textLocal and textQuantidade views once per inflated row, so they
 * are reused across bindings.
 */
package br.com.tellevel.adapters

import android.view.View
import android.widget.TextView
import br.com.tellevel.R

class ViewHolderDialogFeedbackEstoque<T>(view : View, entity : T) : GenericViewHolder<T>(view, entity) {
    val textLocal : TextView = view.findViewById(R.id.textLocal)
    val textQuantidade : TextView = view.findViewById(R.id.textQuantidade)
}
