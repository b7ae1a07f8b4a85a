/*
 * Builds one destination card as a clickable container whose body is drawn by
 * DestinationCardContent. The container's size comes from the dimen_20dp resource divided by the
 * screen density, and its background and container colours both use card_background_color. A
 * second colour resource is paired with a width of 1f. A tap on the card goes to onClick through a
 * handler kept in the composer. onLongClick is handed to the content, which attaches it to its
 * navigation box. Once the card is emitted, DestinationCardRecomposeLambda is registered with the
 * same arguments, so a restart draws an identical card.
 */
package destination.ui

import com.zendanex.itraffic.R
import J.s_2
import J0.B0_2
import T.f_2
import a0.i_2
import android.content.Context
import androidx.compose.material3.o_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import destination.model.DestinationCardInfo
import t0.r0_2

fun DestinationCard(
    menuDestinationCardInfo: DestinationCardInfo,
    isExpanded: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    composer: i_2,
    counter: Int,
) {
    val composer = composer.q(-1143318144)
    val modifier = n0.h_2.a_2.b
    val context = composer.h(AndroidCompositionLocals_androidKt.b_4) as Context
    val density = composer.h(B0_2.f_4) as a1.b_2
    // getDimension returns pixels, so dividing by density gives the value in dp again. For
    // example, 60 px at density 3.0 gives 20.
    val background =
        androidx.compose.foundation.a_2.a(
            androidx.compose.foundation.layout.e_2.c(
                modifier,
                context.resources.getDimension(R.dimen.dimen_20dp) / density.density,
            ).f(androidx.compose.foundation.layout.e_2.a),
            N0.b_2.a(composer, R.color.card_background_color),
            androidx.compose.ui.graphics.e_2.a,
        )
    // The handler is rebuilt and stored with B only when G(onClick) returns true or when f()
    // returns the i_2.a_2.a sentinel. A recomposition with the same onClick reuses the stored
    // lambda.
    val onClickChanged = composer.G(onClick)
    var clickHandler = composer.f()
    if (onClickChanged || clickHandler === i_2.a_2.a) {
        clickHandler = { onClick() }
        composer.B(clickHandler)
    }
    val clickableModifier =
        androidx.compose.foundation.b_2.c(background, false, null, clickHandler as () -> Unit, 7)
    val shape = f_2.a(10f)
    val colors = o_2.a(N0.b_2.a(composer, R.color.card_background_color), composer, 0)
    val elevation = o_2.b(62, 0)
    val borderColor = N0.b_2.a(composer, 2131099903)
    // The card body is the DestinationCardContent instance wrapped by i0.b_2.b. isExpanded reaches
    // the content as isHighlighted and decides whether the detail text shows.
    androidx.compose.material3.s_2.a(
        clickableModifier,
        shape,
        colors,
        elevation,
        s_2(1f, r0_2(borderColor)),
        i0.b_2.b(
            1917792718,
            composer,
            DestinationCardContent(onLongClick, counter, menuDestinationCardInfo, isExpanded),
        ),
        composer,
        196608,
        0,
    )
    // X() may return null, and only a non-null scope gets a restart lambda. That lambda captures
    // all five arguments so that a rerun repeats this call.
    val scope = composer.X()
    if (scope != null) {
        scope.d = DestinationCardRecomposeLambda(menuDestinationCardInfo, isExpanded, onClick, onLongClick, counter)
    }
}
