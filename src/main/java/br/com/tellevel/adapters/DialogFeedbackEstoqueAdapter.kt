/*
 * Shows stock-location rows in a dialog. Each row writes the LocalizacaoEstoque local and its
 * quantidade, turned into text, into the holder's two TextViews, then logs the local.
 */
package br.com.tellevel.adapters

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import br.com.tellevel.R
import br.com.tellevel.web.LocalizacaoEstoque

class DialogFeedbackEstoqueAdapter(activity: AppCompatActivity, items : List<LocalizacaoEstoque>) : GenericAdapter<LocalizacaoEstoque>(activity,
    items, R.layout.column_dialog_feedback_estoque,
    {

            /**
             * The cast holds because the factory lambda below creates only
             * ViewHolderDialogFeedbackEstoque holders.
             */
            val estoque = it as ViewHolderDialogFeedbackEstoque<LocalizacaoEstoque>

            estoque.textLocal.text = estoque.entity.local

            estoque.textQuantidade.text = estoque.entity.quantidade.toString()

            Log.i("ADAPTER", estoque.textLocal.text.toString())

    },
    { view, entity -> ViewHolderDialogFeedbackEstoque<LocalizacaoEstoque>(view, entity) }) {

}
