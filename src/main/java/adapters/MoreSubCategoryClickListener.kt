package adapters

import com.zendanex.itraffic.entity.CymeMexSubCategoryUIElement

/** Told when a sub-category is picked from the "more" sheet of the crowd report screen. */
interface MoreSubCategoryClickListener {
    fun onMoreSubCategorySelected(subCategory: CymeMexSubCategoryUIElement)
}
