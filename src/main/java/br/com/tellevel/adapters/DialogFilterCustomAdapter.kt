/*
 * Shows the subset of a fixed copy of the given list that passed the most recent filter.
 * performFiltering builds a case-insensitive substring match over items into FilterResults.
 * publishResults copies that match into filtered and notifies observers. getCount and getItem read
 * only filtered, so the adapter reports zero rows until a filter has published results.
 */
package br.com.tellevel.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable

class DialogFilterCustomAdapter<T>(context : Context,
                                      resource : Int,
                                      textViewResourceId : Int,
                                      list : List<T>) : ArrayAdapter<T>(context,
    resource, textViewResourceId), Filterable {

    private val layoutInflater: LayoutInflater

    /**
     * items is the unfiltered source, filled once in init; filtered holds the current matches
     * exposed by getCount and getItem.
     */
    val items : MutableList<T> = mutableListOf()
    val filtered : MutableList<T> = mutableListOf()

    override fun getCount(): Int {
        return filtered.size
    }

    override fun getItem(position: Int): T {
        return filtered[position]
    }

    init {
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        items.addAll(list)
    }

    override fun getFilter(): Filter {
        return mFilter
    }

    private val mFilter: Filter = object : Filter() {
        override fun convertResultToString(resultValue: Any): String {
            return resultValue.toString()
        }

        // A null constraint returns empty results with count zero, so publishResults then leaves
        // filtered empty. Example: constraint "ab" matches an item whose toString() is "CABO",
        // because contains ignores case.
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            Log.i("TELLEVEL", "find by " + constraint)
            Log.i("TELLEVEL", "items.size " + items.size)
            if (constraint != null) {
                val matches : MutableList<T> = mutableListOf()
                for(item in items) {
                    Log.i("TELLEVEL", "item " + item)
                    if(item.toString().contains(constraint.toString(), true))
                        matches.add(item)
                }
                Log.i("TELLEVEL", "found " + matches.size)

                results.values = matches
                results.count = matches.size
            }
            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Both the base adapter's list and filtered are cleared before the new matches are
            // copied in, so results from one filter run never pile onto those from another.
            clear()
            filtered.clear()
            if (results != null && results.count > 0) {
                filtered.addAll(results.values as ArrayList<T>)
            }
            notifyDataSetChanged()
        }
    }
}
