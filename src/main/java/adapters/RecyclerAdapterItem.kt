/*
 * Keeps a private list of untyped items and leaves row creation and binding to subclasses.
 * onCreateViewHolder wraps the binding that createViewHolder returns, and onBindViewHolder passes
 * that binding, with the item at the position, to bind. Items may be null, and the subclass casts
 * them.
 */
package adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter over data-binding rows: subclasses inflate a row's binding and bind one item to it.
 */
abstract class RecyclerAdapterItem : RecyclerView.Adapter<RecyclerAdapterItem.BindingHolder>() {

    private val items = ArrayList<Any?>()

    abstract fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewDataBinding

    abstract fun bind(binding: ViewDataBinding?, item: Any?)

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newItems: List<Any?>?) {
        items.clear()
        // A null list leaves the adapter empty instead of failing.
        if (newItems != null) items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder =
        BindingHolder(createViewHolder(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        bind(holder.binding, items[position])
    }

    class BindingHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
