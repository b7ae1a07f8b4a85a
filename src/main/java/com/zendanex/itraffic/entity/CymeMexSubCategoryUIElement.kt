/*
 * Wraps an optional sub-category with flags for a "more" entry, its custom label and selection.
 */
package com.zendanex.itraffic.entity

class CymeMexSubCategoryUIElement
(
    val cymeMexSubCategory: CymeMexSubCategory?,
    val isMoreElement: Boolean = false,
    var theMoreElementCustomLabel: String? = null,
    var isSelected: Boolean = false
)
