/*
 * Shows one list in a RecyclerView with a single row layout, leaving how each row is filled to
 * subclasses through onBind. Rows are inflated from itemLayoutId into the nested ViewHolder, and
 * the edit methods change the constructor's list in place before telling RecyclerView which rows
 * changed.
 */
package ig.milio.android.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * Use this for RecyclerView that use single list
 */

abstract class BaseSingleRecyclerViewAdapter<T>(
    private val context: Context,
    private val itemLayoutId: Int,
    private val items: ArrayList<T>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract fun onBind(item: ArrayList<T>, position: Int, holder: ViewHolder)

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(itemLayoutId, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates this nested ViewHolder.
        onBind(items, position, holder as ViewHolder)
    }

    fun addSingleItem(item: T) {
        items.add(item)
        notifyDataSetChanged()
    }

    fun addMultipleItems(items: ArrayList<T>) {
        val sizeBefore = this.items.size
        this.items.addAll(items)
        // Inserted rows start at the old size: with 3 items and 2 added, rows 3 and 4 are
        // announced.
        notifyItemRangeInserted(sizeBefore, items.size)
    }

    fun updateSingleItems(item: T, position: Int) {
        this.items[position] = item
        notifyItemChanged(position)
    }

    fun removeSingleItems(item: T, position: Int) {
        this.items.remove(item)
        notifyItemRemoved(position)
    }

}
