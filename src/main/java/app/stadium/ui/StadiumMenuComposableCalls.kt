package app.stadium.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import com.example.bottommenu.stadiummenus.viewmodels.ParkingRecommendedType
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuModel
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuViewModel

/**
 * The stadium menu composables in the form the menu's lambda classes call them: with the composer
 * and the change flags they are handed.
 */
internal object StadiumMenuComposables {
    fun TransportIconRow(iconRes: Int, tint: Color?, colorRes: Int, composer: Composer, changed: Int) {
        callWith(composer, changed) { app.stadium.ui.TransportIconRow(iconRes, tint, colorRes) }
    }

    fun TransportItem(
        name: String,
        distance: String,
        time: String,
        type: StadiumMainMenuModel.TransportType,
        availability: StadiumMainMenuModel.Availability?,
        walkingEta: String?,
        composer: Composer,
        changed: Int,
    ) {
        callWith(composer, changed) {
            app.stadium.ui.TransportItem(name, distance, time, type, availability, walkingEta)
        }
    }

}

/**
 * The parking type sections, called with the composer and change flags the menu's lambda class is
 * handed.
 */
@JvmName("parkingTypeSectionsWithComposer")
internal fun ParkingTypeSections(
    viewModel: StadiumMainMenuViewModel,
    parkingRecommendedType: ParkingRecommendedType,
    onAction: MenuActionCallback,
    composer: Composer,
    changedUseFlags: Int,
) {
    callWith(composer, changedUseFlags) { ParkingTypeSections(viewModel, parkingRecommendedType, onAction) }
}

// A composable lambda is compiled to take the composer and the change flags.
@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
private fun callWith(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer, changed)
}
