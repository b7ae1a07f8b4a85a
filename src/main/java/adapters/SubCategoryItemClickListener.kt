package adapters

import com.zendanex.itraffic.entity.CymeMexSubCategoryUIElement

/** Told when a sub-category tile of the crowd report grid is tapped. */
interface SubCategoryItemClickListener {
    fun onSubCategoryItemClick(subCategory: CymeMexSubCategoryUIElement)
}
