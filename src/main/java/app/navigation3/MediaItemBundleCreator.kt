/*
 * Checks that value is non-null, naming it in the error message, then returns a new empty
 * StringBuilder.
 */
package app.navigation3

import kotlin.jvm.internal.Intrinsics

class MediaItemBundleCreator {
    companion object {
        @JvmStatic
        fun createStringBuilder(value: String?, name: String): StringBuilder {
            Intrinsics.checkNotNullExpressionValue(value, name)
            return StringBuilder()
        }
    }
}
