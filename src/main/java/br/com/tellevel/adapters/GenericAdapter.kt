/*
 * Binds a list of entities to inflated row views through two lambdas. createViewHolder builds a
 * holder for a freshly inflated view, and onView fills that holder's widgets from its entity.
 * getView reuses holders kept in the view tag. An optional finished callback runs when the last
 * position is bound.
 */
package br.com.tellevel.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.appcompat.app.AppCompatActivity

abstract class GenericAdapter<T>(val activity : AppCompatActivity, items : List<T>, var layout : Int, val onView : (h : GenericViewHolder<T>)-> Unit, val createViewHolder : (view : View, entity : T) -> GenericViewHolder<T>) : BaseAdapter() {

    val items : List<T>
    var finished : (()->Unit)? = null

    init {
        this.items = items
    }

    /**
     * A recycled convertView brings back its tagged holder, and only the entity is swapped. onView
     * must therefore overwrite every widget value it sets, or values from an earlier row remain.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val entity = this.items[position]
        var view = convertView
        val holder : GenericViewHolder<T>
        if(view == null) {
            view = activity.layoutInflater.inflate(layout, parent, false)
            holder = createViewHolder(view, entity)
        }else{
            holder = view.tag as GenericViewHolder<T>
        }
        view.tag = holder
        holder.entity = entity
        onView(holder)

        // invoked once the last row has been bound
        if(position == items.size - 1 && finished != null)
            finished!!()

        return view
    }

    override fun getItem(position: Int): Any? {
        return items[position]
    }

    override fun getCount(): Int {
        return items.count()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
