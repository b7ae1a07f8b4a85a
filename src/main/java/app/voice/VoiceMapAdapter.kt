package app.voice

import com.zendanex.msgnavigationservices.voice.NavigationVoiceMap
import mapping.VoiceFileResolver

/**
 * Resolves an instruction to its recorded piece through the navigation voice map (instruction text
 * to audio file name); an instruction with no recording resolves to nothing.
 */
class VoiceMapAdapter(private val voiceMap: NavigationVoiceMap) : VoiceFileResolver {
    override fun resolve(text: String): List<String> =
        voiceMap.map[text]?.let { listOf(it) } ?: emptyList()
}
