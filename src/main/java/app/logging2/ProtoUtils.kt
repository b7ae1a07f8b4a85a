/*
 * Stateless helpers kept in a companion object, so none of them reads the kind given to the
 * constructor. They cover trimming and ranged removal on lists, clamping, escaping bytes into
 * printable text, checks against the SegmentSentinels.NONE marker, and mapping integer codes to
 * hyphenation names. names builds on isEqual; the other helpers stand alone.
 */
package app.logging2

import androidx.datastore.preferences.protobuf.ByteString
import segments.SegmentSentinels
import segments.Segment
import com.google.common.base.Predicate
import app.logging.AppLogger

class ProtoUtils(private val kind: Int) {

    companion object {
        /**
         * Returns a subList view of the input, not a copy, holding at most limit elements; for
         * example, size 5 with limit 3 gives the first 3 elements, and size 2 with limit 3 gives
         * both. Only an empty input gets a fresh ArrayList.
         */
        fun <T> limitList(limit: Int, list: List<T>): List<T> {
            if (list.isEmpty()) {
                return ArrayList()
            }
            return if (list.size < limit) {
                list.subList(0, list.size)
            } else list.subList(0, limit)
        }

        /**
         * min is tested first, so when min exceeds max the result depends on which bound is hit;
         * for example, value 5, min 0, max 3 gives 3.
         */
        fun clamp(value: Int, min: Int, max: Int): Int {
            if (value < min) return min
            if (value > max) return max
            return value
        }

        fun isEqual(a: Int, b: Int) = (a == b)

        /**
         * Quotes, backslash and common control bytes get named escapes, bytes 0x20 to 0x7e pass
         * through, and the rest become a backslash plus three octal digits. Bytes are signed, so
         * 0xFF arrives as -1, and the masks turn it into 3, 7, 7, giving \377; byte 0x01 gives
         * \001.
         */
        fun escapeBytes(input: ByteString): String {
            val builder = StringBuilder(input.size())

            for (i in 0 until input.size()) {
                val b: Int = input.byteAt(i).toInt()
                when (b) {
                    '"'.code -> builder.append("\\\"")
                    '\''.code -> builder.append("\\\'")
                    '\\'.code -> builder.append("\\\\")
                    '\u0007'.code -> builder.append("\\a")
                    '\b'.code -> builder.append("\\b")
                    '\u000C'.code -> builder.append("\\f")
                    '\n'.code -> builder.append("\\n")
                    '\r'.code -> builder.append("\\r")
                    '\t'.code -> builder.append("\\t")
                    '\u000B'.code -> builder.append("\\v")
                    else -> {
                        if (b in 0x20..0x7e) {
                            builder.append(b.toChar())
                        } else {
                            builder.append('\\')
                            builder.append('0' + (b ushr 6 and 3))
                            builder.append('0' + (b ushr 3 and 7))
                            builder.append('0' + (b and 7))
                        }
                    }
                }
            }
            return builder.toString()
        }

        /**
         * An empty List throws NoSuchElementException explicitly; an empty non-List iterable
         * reaches the same exception from iterator.next(). Non-List iterables are walked to the
         * end.
         */
        fun Iterable<Any?>.lastElement(): Any? = when (this) {
            is List<*> -> if (isEmpty()) throw NoSuchElementException() else this[size - 1]
            else -> {
                val iterator = iterator()
                var last = iterator.next()
                while (iterator.hasNext()) last = iterator.next()
                last
            }

        }


        /**
         * The sentinel raises IllegalStateException through error(); any other value must cast to
         * Segment or the cast throws.
         */
        fun requireSegment(segment: Any?): Segment =
            if (segment === SegmentSentinels.NONE) error("Does not contain segment") else segment as Segment

        /**
         * The check is by identity, so only the NONE instance itself counts as the sentinel.
         */
        fun isSentinel(segment: Any?): Boolean = segment === SegmentSentinels.NONE

        fun logTag(message: String) =
            AppLogger.log(false, "tags", "tagsLog", message)

        /**
         * Two passes, both walking downward so that removeAt never shifts an index still to be
         * visited. Above to, only matches are removed; from to-1 down to from, everything is
         * removed; the element at index to is never touched. For example, [a,b,c,d,e] with from 1
         * and to 3 filters e, drops c and b, and keeps a and d.
         */
        fun MutableList<Any?>.removeMatching(predicate: Predicate<Any?>, from: Int, to: Int) {
            for (index in size - 1 downTo to + 1) {
                if (predicate.apply(get(index))) {
                    removeAt(index)
                }
            }
            for (index in to - 1 downTo from) {
                removeAt(index)
            }
        }

        /**
         * Maps 1 to None, 2 to Auto and Int.MIN_VALUE to Unspecified; any other value gives
         * Invalid.
         */
        fun names(value: Int): String {
            return if (isEqual(value, 1)) {
                "Hyphens.None"
            } else if (isEqual(value, 2)) {
                "Hyphens.Auto"
            } else if (isEqual(value, Int.MIN_VALUE)) {
                "Hyphens.Unspecified"
            } else {
                "Invalid"
            }
        }
    }

}
