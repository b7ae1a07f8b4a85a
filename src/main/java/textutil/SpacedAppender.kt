package textutil

/** Builds space-separated text from optional parts. */
object SpacedAppender {
    /** Appends part when it is non-empty, followed by a space when spaceAfter is set. */
    @JvmStatic
    fun appendPart(part: String?, builder: StringBuilder, spaceAfter: Boolean) {
        if (part.isNullOrEmpty()) return
        builder.append(part)
        if (spaceAfter) builder.append(' ')
    }
}
