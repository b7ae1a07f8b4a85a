/*
 * Carries stadium search settings read under snake_case JSON keys; every field is nullable, so
 * callers must handle settings missing from the payload.
 */
package com.zendanex.itraffic.config.descriptors

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StadiumDescriptor(
    @SerializedName("stadium_search_categories")
    val searchCategory: Int?,

    @SerializedName("stadium_auto_complete_category")
    val autoCompleteCategory: Int?,

    @SerializedName("stadium_search_keyword_list")
    val searchKeywordList: List<String>?,

    @SerializedName("stadium_poi_id_dict")
    val stadiumPoiIdMap: HashMap<String, Int>?

)
