/*
 * Formats a map entry as "key=value". Array values are printed element by element, so a key "ids"
 * holding IntArray 1, 2 gives "ids=[1, 2]". A key that is not a String makes the cast throw.
 */
package app.util5

class MapEntryFormatter : (Map.Entry<*, Any>) -> String {

    override fun invoke(entry: Map.Entry<*, Any>): String {
        val key = entry.key as String
        val value = entry.value
        val formatted = when (value) {
            is BooleanArray -> value.contentToString()
            is CharArray -> value.contentToString()
            is ByteArray -> value.contentToString()
            is ShortArray -> value.contentToString()
            is IntArray -> value.contentToString()
            is FloatArray -> value.contentToString()
            is LongArray -> value.contentToString()
            is DoubleArray -> value.contentToString()
            is Array<*> -> value.contentToString()
            else -> value.toString()
        }
        return "$key=$formatted"
    }

    /**
     * The formatter holds no state, so a single shared instance serves every caller.
     */
    companion object {
        val instance = MapEntryFormatter()
    }
}
