/*
 * Builds a DestinationCardsView for the activity and config, wiring card taps to a
 * DestinationTapHandler so that taps log parking analytics and start navigation.
 */
package app.dorverix

import app.poi3.PoiWithConfig
import cardsview.DestinationCardsConfig
import cardsview.DestinationCardsView
import androidx.fragment.app.FragmentActivity

class DestinationViewFactory(
        val activity: FragmentActivity,
        val config: DestinationCardsConfig,
        val poiWithConfig: PoiWithConfig,
        val bottomMenuPresenter: BottomMenuPresenter
) : () -> Any {

    override fun invoke(): Any {
        val onCardTapped = DestinationTapHandler(poiWithConfig, bottomMenuPresenter)
        return DestinationCardsView(activity, config, onCardTapped)
    }
}
