/*
 * Static helpers for three jobs: scaling a Long by a factor, finding a toolbar's TextView child by
 * its text, and testing whether a callable descriptor names a method from MemberFilters. The last
 * test recurses through overridden members, but only while the descriptor is a built-in.
 */
package app.support2

import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.builtins.OverrideChecker
import app.descriptors.traversal.DescriptorUtils
import filters.MemberFilters
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import numbers.NumberUtils

class Helpers(
    val type: Int,
) {


    companion object Companion {
        @JvmStatic
        fun scaleLong(factor: Float, long: Long): Long {
            // NaN and factors of 1 or more return the input unchanged, so only factors below 1,
            // including zero and negatives, are applied.
            if (factor.isNaN() || factor >= 1) {
                return long
            }
            return NumberUtils.withFraction(NumberUtils.fractionOf(long) * factor, long)
        }

        @JvmStatic
        fun findTextViewByText(toolbar: Toolbar, text: CharSequence): TextView? {
            // Only direct children are checked, in index order, and the first match wins.
            // TextUtils.equals compares the text's content.
            for (i in 0 until toolbar.childCount) {
                val child = toolbar.getChildAt(i)
                if (child is TextView && TextUtils.equals(child.text, text)) {
                    return child
                }
            }
            return null
        }

        // Matches by short name, then by qualified name without parameters, else through overridden built-in members.
        @JvmStatic
        fun isStartOrEndReturnValueMethod(descriptor: CallableMemberDescriptor): Boolean {
            // The name check comes first, so each level of recursion stops at once when the name
            // is not listed.
            if (descriptor.name !in MemberFilters.shortNames) {
                return false
            }
            // A qualified-name match counts only for methods that take no value parameters.
            if (DescriptorUtils.qualifiedNameOf(descriptor) in MemberFilters.qualifiedNames && descriptor.valueParameters.isEmpty()) {
                return true
            }
            if (!OverrideChecker.isBuiltIn(descriptor)) {
                return false
            }
            // True if any overridden descriptor matches. Recursion ends at a name miss, a match,
            // or a descriptor that is not a built-in.
            return descriptor.overriddenDescriptors.any { isStartOrEndReturnValueMethod(it) }
        }
    }
}
