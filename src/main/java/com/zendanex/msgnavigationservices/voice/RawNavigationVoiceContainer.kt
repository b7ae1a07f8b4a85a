/*
 * Wrapper that the updater persists, holding the whole mapping list under the key list.
 */
package com.zendanex.msgnavigationservices.voice

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RawNavigationVoiceContainer(
    @SerializedName("list") val list: List<RawNavigationVoice>,
)
