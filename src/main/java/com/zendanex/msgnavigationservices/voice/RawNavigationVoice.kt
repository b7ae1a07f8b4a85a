/*
 * Gson entry pairing an instruction text with the raw file name stored under the key name.
 */
package com.zendanex.msgnavigationservices.voice

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RawNavigationVoice(
    @SerializedName("instruction") val instruction: String,
    @SerializedName("name") val fileName: String,
)
