/*
 * Retrofit interface with a single GET that returns the voice mapping list.
 */
package com.zendanex.msgnavigationservices.voice

import retrofit2.Response
import retrofit2.http.GET

internal interface NavigationVoiceApi {
    @GET("android/navigation_voice_mapping_v2")
    suspend fun fetchVoiceMapping(): Response<List<RawNavigationVoice>>
}
