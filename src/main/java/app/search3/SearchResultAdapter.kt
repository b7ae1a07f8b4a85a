/*
 * Recycler adapter that shows each string in a result_item row, with the title set to the string
 * and the same icon resource on every row.
 */
package app.search3

import com.zendanex.itraffic.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SearchResultAdapter(
    private val iconRes: Int,
    list: MutableList<String>
): BaseQuickAdapter<String, BaseViewHolder> (
    R.layout.result_item,
    list
) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.resultTitle, item).setImageResource(
            R.id.resultIcon, iconRes
        )
    }
}
