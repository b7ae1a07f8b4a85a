/*
 * Parses one regex capture group as a Float, throwing when the group is null or its text is not a
 * number.
 */
package app.navigation3

import kotlin.jvm.internal.Intrinsics
import java.util.regex.Matcher

class ConstructorAdapter(val kind: Int) {

    companion object {
        @JvmStatic
        fun parseFloatGroup(matcher: Matcher, group: Int, str: String): Float {
            val groupText = matcher.group(group)
            Intrinsics.checkNotNullExpressionValue(groupText, str)
            return groupText.toFloat()
        }
    }
}
