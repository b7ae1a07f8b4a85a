@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.stadium.menu2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.example.bottommenu.stadiummenus.viewmodels.ParkingRecommendedType
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuModel
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuViewModel

class ParkingRecommendedMenuContent(
    private val viewModel: StadiumMainMenuViewModel,
    private val recommendedType: ParkingRecommendedType,
    private val onItemClick: Function1<StadiumMainMenuModel.Transport, Unit>,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    // The changed flags passed in are ignored; the captured ones are used instead
    override operator fun invoke(
        composer: Composer?,
        changedArgument: Int
    ) {
        // The lowest bit is always set on the captured flags before they reach updateChangedFlags. The
        // composer is forwarded as received, even when null.
        ParkingTransportList(
            viewModel,
            recommendedType,
            onItemClick,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
