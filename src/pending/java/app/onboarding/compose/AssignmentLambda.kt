/*
 * Applies an incoming value to a stored target chosen by kind. Kind 0 stores a TextLayoutResult in
 * a Ref, and kind 1 writes the value as a Long. Any other kind divides two results derived from
 * the value and a progress number.
 */
package app.onboarding.compose

import I.Z_2
import I.c_2
import androidx.compose.material3.C0_2
import androidx.compose.ui.text.TextLayoutResult
import kotlin.jvm.internal.Ref
import t0.e0_2

class AssignmentLambda(
    private val kind: Int,
    private val target: Any,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (target as Ref.ObjectRef<TextLayoutResult?>).element =
                value as TextLayoutResult
            // toLong truncates fractions, so 2.9 is stored as 2.
            1 -> (target as Z_2).l_2 = (value as Number).toLong()
            else -> {
                val layer = value as e0_2
                val progress = ((target as c_2).d() as Number).toFloat()
                val scaled = C0_2.d(layer, progress)
                val full = C0_2.e(layer, progress)
                // Falls back to 1 when the reference size is zero.
                layer.f(if (full == 0.0f) 1.0f else scaled / full)
                layer.a1(C0_2.c)
            }
        }
    }
}
