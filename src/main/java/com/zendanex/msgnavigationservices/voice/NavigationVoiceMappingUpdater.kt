/*
 * Fetches the voice mapping from the server on a background coroutine. When the response succeeds
 * with a body, the new mapping replaces the in-memory map of the shared NavigationVoiceMap and is
 * persisted. A later NavigationVoiceMap construction then loads it instead of the bundled default.
 */
package com.zendanex.msgnavigationservices.voice

import com.google.gson.GsonBuilder
import app.network.api.CallAdapterFactoryAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.norderel.HttpClientHolder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

private const val RETROFIT_BASE_URL = "https://voice-mapping.example/server/df/ar/"

class NavigationVoiceMappingUpdater(private val voiceMap: NavigationVoiceMap) {
    fun update() {
        val client = HttpClientHolder.client
        // A new Retrofit client is built on every update() call, using the shared HTTP client.
        val api = Retrofit.Builder()
            .addConverterFactory(CallAdapterFactoryAdapter())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .client(client)
            .baseUrl(RETROFIT_BASE_URL)
            .build()
            .create(NavigationVoiceApi::class.java)
        // Runs detached. update() returns at once, and the caller is never told whether the
        // mapping changed.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val response = api.fetchVoiceMapping()
                // A failed status or a null body leaves both the in-memory map and the stored copy
                // untouched.
                if (response.raw().isSuccessful) {
                    val value = response.body()
                    if (value != null) {
                        //Make it effective
                        voiceMap.map = NavigationVoiceMap.buildMap(value)
                        //Save it
                        val container = RawNavigationVoiceContainer(value)
                        // The map is swapped first, so the new mapping takes effect even before it
                        // is saved.
                        voiceMap.store.set(container)
                    }
                }
            } catch (e: Throwable) {
                // A failed update keeps the current mapping.
            }
        }
    }
}
