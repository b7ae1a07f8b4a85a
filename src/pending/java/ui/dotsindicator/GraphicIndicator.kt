/*
 * Builds a modifier from a graphic's fields and hands it to O.f_2.a. The given modifier takes
 * graphic.b, graphic.c and graphic.a, plus a BorderModifierNodeElement from graphic.d.a and
 * graphic.e only when graphic.d is non-null. As in the dot functions, changed is merged with
 * composer checks into dirty bits, the v() path can replace the work, and X()'s d receives a
 * lambda that reruns drawGraphic.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ui.dotsindicator

import a0.B0_2
import a0.j_2
import androidx.compose.foundation.BorderModifierNodeElement
import kotlin.jvm.internal.o_2
import t0.p0_2
import t0.r0_2

fun drawGraphic(
    graphic: nf.a_2,
    modifier: n0.h_2,
    composer: a0.i_2,
    changed: Int
) {
    val restartComposer: j_2 = composer.q(1695287159)
    // bit flags telling which arguments changed since the last composition
    var dirty = if ((changed and 0xe) == 0) (if (restartComposer.G(graphic)) 4 else 2) or changed else changed
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.G(modifier)) 32 else 16)
    }
    // With changed = 0 and both checks false, dirty is 2 + 16 = 18, which passes this test.
    if ((dirty and 0x5b) == 18 && restartComposer.t()) {
        restartComposer.v()
    } else {
        val shape: p0_2 = graphic.c
        var graphicModifier: n0.h_2 = androidx.compose.foundation.layout.e_2.f(
            // background in the graphic's colour and shape, then the graphic's size
            androidx.compose.foundation.a_2.a(modifier, graphic.b, shape),
            graphic.a
        )
        val borderWidth = graphic.d
        if (borderWidth != null) {
            graphicModifier = graphicModifier.f(BorderModifierNodeElement(borderWidth.a, r0_2(graphic.e), shape))
        }
        O.f_2.a(graphicModifier, restartComposer, 0)
    }
    val scope: B0_2? = restartComposer.X()
    if (scope != null) {
        scope.d = object : o_2(2), Qf.p_2<a0.i_2, Int, Df.y_2> {
            override fun invoke(nextComposer: a0.i_2, ignoredChanged: Int): Df.y_2 {
                drawGraphic(graphic, modifier, nextComposer, G.b_2.f(changed or 1))
                return Df.y_2.a
            }
        }
    }
}
