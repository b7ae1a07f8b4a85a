package mapping

/** Turns an instruction into the names of the recorded pieces (res/raw) that say it, in order. */
interface VoiceFileResolver {
    fun resolve(text: String): List<String>
}
