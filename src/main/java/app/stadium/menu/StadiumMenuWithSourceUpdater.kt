/*
 * Unlike StadiumMenuUpdater, this also runs for a null model: listHolder becomes null and the menu
 * model is built from the fixed parkingSource plus the nullable nearest model. Loading is then set
 * to true, and no completion callback is called.
 */
package app.stadium.menu

import app.stadium.model.Geofence
import app.stadium.model.StadiumInfo
import app.stadium.model.StadiumModel
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuViewModel
import kotlin.jvm.internal.Ref

class StadiumMenuWithSourceUpdater(
    private val listHolder: Ref.ObjectRef<List<Geofence>?>,
    private val menuHelper: StadiumMenuMapper,
    private val parkingSource: StadiumInfo?,
    private val viewModel: kotlin.Lazy<StadiumMainMenuViewModel>
) : (StadiumModel?) -> Unit {
    override fun invoke(stadiumModel: StadiumModel?) {
        listHolder.element = stadiumModel?.geofences
        viewModel.value.modelState.value = menuHelper.toStadiumMainMenuModel(
            stadiumInfo = parkingSource,
            nearest = stadiumModel
        )
        viewModel.value.isLoading.value = true
    }
}
