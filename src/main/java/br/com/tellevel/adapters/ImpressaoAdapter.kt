/*
 * Lists String entries, writing each string directly into the row's txtImpressora view.
 */
package br.com.tellevel.adapters

import androidx.appcompat.app.AppCompatActivity
import br.com.tellevel.R

class ImpressaoAdapter(activity: AppCompatActivity, items : List<String>) : GenericAdapter<String>(activity, items, R.layout.column_impressao, {
    /**
     * The cast holds because the factory lambda creates only ViewHolderAdapter holders.
     */
    val holder = it as ViewHolderAdapter
    holder.txtImpressora.text = holder.entity
}, { view, entity -> ViewHolderAdapter(view, entity) })
