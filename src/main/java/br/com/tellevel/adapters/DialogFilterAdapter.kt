package br.com.tellevel.adapters

import androidx.appcompat.app.AppCompatActivity
import br.com.tellevel.R

class DialogFilterAdapter<T>(activity: AppCompatActivity, items : List<T>) : GenericAdapter<T>(activity, items, R.layout.column_dialog_filter, {
    val impressoraAdapter = it as ViewHolderDialogFilter<T>
    impressoraAdapter.txtValor.text = impressoraAdapter.entity.toString()
}, { view, entity -> ViewHolderDialogFilter(view, entity) })
