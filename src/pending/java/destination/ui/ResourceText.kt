package destination.ui

import com.zendanex.itraffic.R
import L3.g0_2
import U0.A_2
import a0.i_2
import a1.n_2
import androidx.compose.material3.o1_2
import androidx.compose.ui.text.E_2
import theme.Fonts

fun ResourceText(
    id: Int,
    composer: i_2,
    counter: Int,
) {
    var dirty = counter
    val composer = composer.q(-29751480)
    // When the caller sets none of bits 1–3, composer.i(id) decides: 4 if it returns true, 2
    // otherwise.
    if ((counter and 0xE) == 0) {
        dirty =
            dirty or if (composer.i(id)) 4 else 2
    }
    // Drawing is skipped only when dirty and 0xB equals 2 and composer.t() is true. For example,
    // dirty 2 or 6 can skip, while 3 or 4 always draw.
    if ((dirty and 0xB) != 2 || !composer.t()) {
        val text = g0_2.n(composer, id)
        val color = N0.b_2.a(composer, R.color.text_color)
        val fontSize = n_2.d(18)
        val fontFamily = Fonts.headingFontFamily
        val fontWeight = A_2.i
        o1_2.b(
            text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            E_2(color, fontSize, fontWeight, fontFamily, 0L, null, 0, 0L, 16777176),
            composer, 0, 0, 65534,
        )
    } else {
        composer.v()
    }
    val scope = composer.X()
    if (scope != null) {
        scope.d = { nextComposer: i_2, _: Int ->
            ResourceText(id, nextComposer, G.b_2.f(counter or 1))
        }
    }
}
