package com.zendanex.msgnavigationservices.voice

import android.content.Context
import com.google.gson.Gson
import com.zendanex.msgnavigationservices.R

/**
 * Map between an instruction text and the name of the audio file to play the instruction.
 * [map] Key is the instruction and value is the file name.
 */
class NavigationVoiceMap {
    /**
     * Mutable so the updater can swap in a downloaded mapping at runtime.
     */
    var map: Map<String, String>
    val store: NavigationVoicesPersister

    /**
     * Create an object that relies on the persisted navigation voices, or on the default json file
     * of navigation voices when none are persisted.
     *
     * @param context used to reach the application context.
     */
    constructor(context: Context) {
        val appContext = context.applicationContext
        store =
            NavigationVoicesPersister(appContext, RawNavigationVoiceContainer::class.java)
        // A persisted mapping takes precedence; when nothing is stored or read() yields no list,
        // the bundled default is loaded.
        val persisted = store.get()
        val newDescriptor = persisted?.list
        map = if (newDescriptor == null) {
            //Load default
            val defaultVoices: List<RawNavigationVoice> = appContext.resources.openRawResource(R.raw.navigation_voice_mapping_v2)
                .bufferedReader().use { it.readText() }.let {
                    // The token keeps the generic element type, so Gson builds RawNavigationVoice
                    // objects rather than plain maps.
                    val listType = RawNavigationVoiceListType().type
                    Gson().fromJson(it, listType)
                }
            buildMap(defaultVoices)
        } else {
            buildMap(newDescriptor)
        }
    }

    companion object {
        /**
         * When an instruction appears twice, the last file name listed wins.
         */
        fun buildMap(rawMap: List<RawNavigationVoice>): Map<String, String> {
            val map = mutableMapOf<String, String>()
            rawMap.forEach {
                map[it.instruction] = it.fileName
            }
            return map
        }


    }
}
