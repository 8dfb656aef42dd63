package br.com.tellevel.adapters

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import br.com.tellevel.R
import br.com.tellevel.web.LocalizacaoEstoque

class DialogFeedbackEstoqueAdapter(activity: AppCompatActivity, items : List<LocalizacaoEstoque>) : GenericAdapter<LocalizacaoEstoque>(activity,
    items, R.layout.column_dialog_feedback_estoque,
    {

            val estoque = it as ViewHolderDialogFeedbackEstoque<LocalizacaoEstoque>

            estoque.textMaterial.text = estoque.entity.local

            estoque.textQtdProd.text = estoque.entity.quantidade.toString()

            Log.i("ADAPTER", estoque.textMaterial.text.toString())

    },
    { view, entity -> ViewHolderDialogFeedbackEstoque<LocalizacaoEstoque>(view, entity) }) {

}
