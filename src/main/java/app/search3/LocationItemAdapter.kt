package app.search3

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendanex.itraffic.R

/**
 * Rows of the search tabs: each shows its icon and title.
 */
class LocationItemAdapter(layoutRes: Int, items: MutableList<LocationItem>) :
    BaseQuickAdapter<LocationItem, BaseViewHolder>(layoutRes, items) {

    override fun convert(holder: BaseViewHolder, item: LocationItem) {
        holder.setText(R.id.location_title, item.title)
            .setImageResource(R.id.location_icon, item.iconRes)
    }
}
