/*
 * Dialog listing printer names; tapping one passes that name to callback and then closes the
 * dialog.
 */
package br.com.tellevel

import android.app.Dialog
import android.os.Bundle
import android.view.Window

import androidx.appcompat.app.AppCompatActivity

import br.com.tellevel.adapters.ImpressaoAdapter
import br.com.tellevel.databinding.DialogImpressaoBinding

class ImpressoDialog(
    val activity: AppCompatActivity,
    val printers: List<String>,
    val callback: (String) -> Unit,

    ) : Dialog(activity) {

    private lateinit var binding: DialogImpressaoBinding
    var adapter: ImpressaoAdapter? = null;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogImpressaoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        adapter = ImpressaoAdapter(activity, printers)
        binding.listPinters.adapter = adapter;
        // Index i is applied to printers directly, relying on ImpressaoAdapter showing the names
        // in list order; callback runs before dismiss().
        binding.listPinters.setOnItemClickListener { _, _, i, _ ->
            callback(printers[i])
            dismiss()
        }
    }
}
