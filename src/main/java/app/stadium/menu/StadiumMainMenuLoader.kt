package app.stadium.menu

import androidx.lifecycle.ViewModelProvider
import app.dorverix.BottomMenuPresenter
import app.dorverix.ParkingSelectHandler
import app.stadium.model.Geofence
import app.stadium.model.StadiumInfo
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuViewModel
import com.zendanex.itraffic.ui.activities.FullScreenImageActivity
import com.zendanex.itraffic.worldcup.data.ParkingType
import com.zendanex.msgcommons.entity.Destination2
import app.stadium.model.Coordinate
import kotlin.jvm.internal.Ref

/**
 * The main menu of a stadium tapped on a map: its view model from [MainMenuFactory], filled with
 * the stadium's model from the backend. Navigating by a parking type opens the stadium route
 * preview through [ParkingSelectHandler]; a transport navigates to it; an image opens full screen.
 */
object StadiumMainMenuLoader {

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun load(presenter: BottomMenuPresenter, stadium: Destination2): StadiumMainMenuViewModel? {
        val activity = presenter.activityRef.get() ?: return null
        val geofences = Ref.ObjectRef<List<Geofence>?>()
        val factory = MainMenuFactory(
            activity,
            { url -> activity.startActivity(FullScreenImageActivity.IntentFactory.createIntent(activity, url)) },
            ParkingSelectHandler(0, presenter) as (ParkingType, List<Geofence>?) -> Unit,
            geofences,
            { },
            { lat, lng, name, edges ->
                presenter.actionsDelegate.navigationHelper.startStadiumNavigation(
                    com.zendanex.msgcommons.entity.LatLng2(lat, lng), name,
                    ArrayList(edges.map { Coordinate(it.latitude, it.longitude) }))
            }
        ).invoke()
        val viewModel = ViewModelProvider(activity, factory)[StadiumMainMenuViewModel::class.java]
        WorldCupModel().retrieveStadiumModel(
            (stadium.originalIdentifiable as StadiumInfo).id,
            StadiumMenuUpdater(geofences, StadiumMenuMapper, { _, _ -> }, lazyOf(viewModel))
        )
        return viewModel
    }
}
