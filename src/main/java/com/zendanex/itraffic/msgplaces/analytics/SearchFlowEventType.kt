/*
 * Kind of step recorded in a search session, and getLastQuery reads only SEARCH_QUERY_ENTERED.
 * Gson emits the annotated names, some of which differ from the constant names.
 */
package com.zendanex.itraffic.msgplaces.analytics

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class SearchFlowEventType {
    @SerializedName("searchQueryEntered")
    SEARCH_QUERY_ENTERED,

    @SerializedName("searchButtonClicked")
    SEARCH_BUTTON_CLICKED,

    @SerializedName("autocompleteCategorySelected")
    AUTOCOMPLETE_CATEGORY_SELECTED,

    @SerializedName("renvaTixClicked")
    NATIONAL_ADDRESS_CLICKED,

    @SerializedName("searchTextBasedRecentSearchEntryClicked")
    SEARCH_TEXT_BASED_RECENT_SEARCH_ENTRY_CLICKED,
}
