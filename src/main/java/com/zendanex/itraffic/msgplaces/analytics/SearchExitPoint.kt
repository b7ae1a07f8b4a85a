/*
 * How a search session ended, passed to endSearchSession2 and stored on the session. Gson writes
 * each annotated name rather than the constant name, so renaming a constant does not change the
 * reported value.
 */
package com.zendanex.itraffic.msgplaces.analytics

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class SearchExitPoint {

    @SerializedName("appKilled")
    APP_KILLED,
    @SerializedName("abortion")
    ABORTION,
    @SerializedName("autocompleteResultSelected")
    AUTOCOMPLETE_RESULT_SELECTED,
    @SerializedName("favouritesSelected")
    FAVOURITES_SELECTED,
    @SerializedName("recentSelected")
    RECENT_SELECTED,
    @SerializedName("unexpected")
    UNEXPECTED,
}
