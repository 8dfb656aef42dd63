package br.com.tellevel.adapters

import android.view.View
import android.widget.TextView
import br.com.tellevel.R

class ViewHolderDialogFeedbackEstoque<PecaEstoqueItem>(view : View, entity : PecaEstoqueItem) : GenericViewHolder<PecaEstoqueItem>(view, entity) {
    val textMaterial : TextView = view.findViewById(R.id.textLocal)
    val textQtdProd : TextView = view.findViewById(R.id.textQuantidade)
}
