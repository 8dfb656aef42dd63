/*
 * Generic picker dialog that offers the same items two ways: as a full list and through an
 * autocomplete text field. A pick in either place calls itemSelectedClickListener with the chosen
 * item and then dismisses the dialog, so the caller learns the choice before the dialog closes.
 */
package br.com.tellevel

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.appcompat.app.AppCompatActivity

import br.com.tellevel.adapters.DialogFilterAdapter
import br.com.tellevel.adapters.DialogFilterCustomAdapter
import br.com.tellevel.databinding.DialogFilterBinding

class DialogFilter<T>(val activity: AppCompatActivity,
                   val itemSelectedClickListener: (T) -> Unit,
                   val items : List<T>
) : Dialog(activity) {

    private lateinit var binding : DialogFilterBinding
    var adapter: DialogFilterAdapter<T>? = null;
    var txtAdapter: ArrayAdapter<T>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        adapter = DialogFilterAdapter(activity, items)
        binding.list.adapter = adapter;
        // Position i indexes items directly, which relies on DialogFilterAdapter keeping the items
        // in their original order.
        binding.list.setOnItemClickListener { _, _, i, _ ->
            itemSelectedClickListener(items[i]);
            dismiss()
        }

        txtAdapter = DialogFilterCustomAdapter(activity, android.R.layout.simple_dropdown_item_1line, android.R.id.text1, items);
        binding.txtAutocomplete.setAdapter(txtAdapter)
        // Autocomplete positions can refer to the suggestion list rather than to items, so the
        // chosen object is read from the parent adapter instead of items[position].
        binding.txtAutocomplete.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The cast to T is unchecked and relies on txtAdapter holding only elements of T.
                val obj = parent!!.getItemAtPosition(position) as T
                itemSelectedClickListener(obj);
                dismiss();
            }
        }

    }
}
