/*
 * Lists values of any type in a dialog, showing each entity's toString() in the row's txtValor.
 */
package br.com.tellevel.adapters

import androidx.appcompat.app.AppCompatActivity
import br.com.tellevel.R

class DialogFilterAdapter<T>(activity: AppCompatActivity, items : List<T>) : GenericAdapter<T>(activity, items, R.layout.column_dialog_filter, {
    /**
     * This cast matches the holder type that the factory lambda creates.
     */
    val holder = it as ViewHolderDialogFilter<T>
    holder.txtValor.text = holder.entity.toString()
}, { view, entity -> ViewHolderDialogFilter(view, entity) })
