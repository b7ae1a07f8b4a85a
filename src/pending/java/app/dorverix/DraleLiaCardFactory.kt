/*
 * Supplies a new ParkingCard on each call, built from the stored card and wired to a new
 * ParkingCardTapHandler over detail and viewModel.
 */
package app.dorverix

import dralelia.DraleLiaSummary
import app.dralelia.card.ParkingCard
import app.dralelia.card.DraleLiaCard
import androidx.fragment.app.FragmentActivity

class DraleLiaCardFactory(
    private val context: FragmentActivity,
    private val card: DraleLiaCard,
    private val detail: DraleLiaSummary,
    private val viewModel: BottomMenuPresenter
) : (() -> ParkingCard) {
    override fun invoke() = ParkingCard(context, card, ParkingCardTapHandler(detail, viewModel))
}
