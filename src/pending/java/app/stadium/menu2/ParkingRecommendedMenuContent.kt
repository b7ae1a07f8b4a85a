package app.stadium.menu2

import a0.i_2
import com.example.bottommenu.stadiummenus.viewmodels.ParkingRecommendedType
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuModel
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuViewModel

class ParkingRecommendedMenuContent(
    private val viewModel: StadiumMainMenuViewModel,
    private val recommendedType: ParkingRecommendedType,
    private val onItemClick: Function1<StadiumMainMenuModel.Item, Unit>,
    private val changed: Int
) : Function2<i_2?, Int, Unit> {
    // The changed flags passed in are ignored; the captured ones are used instead
    override operator fun invoke(
        composer: i_2?,
        changedArgument: Int
    ) {
        // The lowest bit is always set on the captured flags before they reach G.b_2.f. The
        // composer is forwarded as received, even when null.
        ParkingTransportList(
            viewModel,
            recommendedType,
            onItemClick,
            composer,
            G.b_2.f(changed or 1)
        )
    }
}
