/*
 * Stores a card's five arguments so that a restart calls DestinationCard again with the same
 * values. The flags it passes on are changedFlags with the lowest bit set, routed through G.b_2.f.
 */
package destination.ui

import a0.i_2
import destination.model.DestinationCardInfo
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Restarts the card when its recompose scope is invalidated.
class DestinationCardRecomposeLambda(
    val info: DestinationCardInfo,
    val isExpanded: Boolean,
    val onClick: () -> Unit,
    val onLongClick: () -> Unit,
    val changedFlags: Int,
) : Lambda<Unit>(2), Function2<i_2, Int, Unit> {
    override fun invoke(
        composer: i_2,
        counter: Int,
    ) {
        DestinationCard(info, isExpanded, onClick, onLongClick, composer, G.b_2.f(changedFlags or 1))
    }
}
