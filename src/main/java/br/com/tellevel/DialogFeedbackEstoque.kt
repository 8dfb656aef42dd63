/*
 * Dialog that shows an ApiResult's message above a list of its estoques entries. The list adapter
 * comes from an optional factory, or else defaults to DialogFeedbackEstoqueAdapter. closeListener
 * runs whenever the dialog is dismissed.
 */
package br.com.tellevel

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window

import androidx.appcompat.app.AppCompatActivity

import br.com.tellevel.adapters.DialogFeedbackEstoqueAdapter
import br.com.tellevel.adapters.GenericAdapter
import br.com.tellevel.databinding.DialogFeedbackEstoqueBinding
import br.com.tellevel.web.ApiResult
import br.com.tellevel.web.LocalizacaoEstoque

class DialogFeedbackEstoque(
    val activity: AppCompatActivity, val data: ApiResult,
    val closeListener: (() -> Unit)? = null,
    var adapterFactory: (((List<LocalizacaoEstoque>, AppCompatActivity) -> GenericAdapter<LocalizacaoEstoque>)?) = null

) : Dialog(activity) {

    private lateinit var binding : DialogFeedbackEstoqueBinding
    var adapter : GenericAdapter<LocalizacaoEstoque>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogFeedbackEstoqueBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Stretches the window to full width while its height follows the content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.dialogMessae.text = data.message

        // With no factory the default adapter is built; a factory receives the estoques list first
        // and the activity second.
        if (adapterFactory == null) {
            adapter = DialogFeedbackEstoqueAdapter(activity, data.estoques)
        } else {
            adapter = adapterFactory!!(data.estoques,activity)
        }
        // The dismiss listener covers back, outside taps and dismiss() alike; with a null
        // closeListener it does nothing.
        setOnDismissListener {
            closeListener?.let { it() }
        }
        binding.list.adapter = adapter;
    }

}
