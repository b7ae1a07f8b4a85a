/*
 * Numbers the kinds of POI edit, from 1 to 4, by value.
 */
package com.zendanex.itraffic.reportpoi.data

enum class PoiEditingTypesLookup(val value: Int) {
    OVERALL_CHANGE(1),
    NAME_CHANGE(2),
    LOCATION_CHANGE(3),
    CATEGORY_CHANGE(4)
}
