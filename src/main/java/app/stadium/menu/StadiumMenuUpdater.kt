/*
 * A null stadium model is ignored entirely. Otherwise the geofences are stored in the shared
 * listHolder, and the menu model is built with this stadium as the nearest one and no separate
 * info. The view model is then marked loading before onMenuLoaded is called.
 */
package app.stadium.menu

import app.stadium.model.Geofence
import app.stadium.model.StadiumModel
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuViewModel
import kotlin.jvm.internal.Ref

class StadiumMenuUpdater(
    private val listHolder: Ref.ObjectRef<List<Geofence>?>,
    private val menuHelper: StadiumMenuMapper,
    private val onMenuLoaded: (StadiumMainMenuViewModel, StadiumModel) -> Unit,
    private val viewModel: kotlin.Lazy<StadiumMainMenuViewModel>
) : (StadiumModel?) -> Unit {
    override fun invoke(stadiumInfo: StadiumModel?) {
        stadiumInfo?.let {
            // Writing listHolder first means the navigation mappers that share the holder see
            // these geofences before onMenuLoaded runs.
            listHolder.element = stadiumInfo.geofences
            viewModel.value.modelState.value = menuHelper.toStadiumMainMenuModel(stadiumInfo = null, nearest = stadiumInfo)
            viewModel.value.isLoading.value = true
            onMenuLoaded(viewModel.value, stadiumInfo)
        }
    }
}
