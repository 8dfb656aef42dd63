/*
 * Holder for String rows that finds txtImpressora once, when the row view is created.
 */
package br.com.tellevel.adapters

import android.view.View
import android.widget.TextView
import br.com.tellevel.R

class ViewHolderAdapter(view : View, entity : String) : GenericViewHolder<String>(view, entity) {
    val txtImpressora : TextView = view.findViewById(R.id.txtImpressora)
}
