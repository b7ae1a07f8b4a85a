package app.stadium.menu2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.example.bottommenu.stadiummenus.viewmodels.ParkingRecommendedType
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuModel
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuViewModel

/**
 * The parking transport list, called with the composer and change flags a menu lambda class is
 * handed.
 */
@JvmName("parkingTransportListWithComposer")
internal fun ParkingTransportList(
    stadiumVM: StadiumMainMenuViewModel,
    parkingType: ParkingRecommendedType,
    onTransportSelected: (StadiumMainMenuModel.Transport) -> Unit,
    composer: Composer?,
    changed: Int,
) {
    val content: @Composable () -> Unit = { ParkingTransportList(stadiumVM, parkingType, onTransportSelected) }
    // A composable lambda is compiled to take the composer and the change flags.
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    (content as (Composer?, Int) -> Unit)(composer, changed)
}
