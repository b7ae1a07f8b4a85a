package destinationsearch

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView

/**
 * Base adapter of the destination lists: holds the items and the language flag the rows read, and
 * binds each row with its item.
 */
abstract class RecyclerAdapter<T>(val context: Activity, val items: List<T>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Null until a query is typed; then whether it is Arabic. */
    var isArabic: Boolean? = null
        private set

    fun setIsArabic(arabic: Boolean) {
        if (isArabic != arabic) {
            isArabic = arabic
            notifyDataSetChanged()
        }
    }

    abstract fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: T)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder, items[position])
    }

    override fun getItemCount(): Int = items.size
}
