/*
 * Checks, without drawing any screen, two rules of the stadium menu: which ParkingRecommendedType
 * values StadiumMainMenuViewModel.getAvailableTypes offers for the transport lists a model holds,
 * and what ParkingNavigateMapper passes on when a type is chosen. The mapper shares a
 * Ref.ObjectRef with the caller, so the geofences it sends are whatever the holder contains at the
 * moment of each call.
 */
package app.stadium

import app.stadium.menu.ParkingNavigateMapper
import app.stadium.model.Coordinate
import app.stadium.model.Geofence
import com.example.bottommenu.stadiummenus.viewmodels.ParkingRecommendedType
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuModel
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuViewModel
import com.zendanex.itraffic.worldcup.data.ParkingType
import com.zendanex.itraffic.worldcup.data.PoiType
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/** Which parking types the stadium menu offers, and what choosing one asks for. */
class StadiumMenuRulesTest {

    /**
     * Only the type varies between transports built here; name, distance, time and position are
     * fixed and the fence list is empty, so the results below depend on which model list a
     * transport is in.
     */
    private fun transport(type: StadiumMainMenuModel.TransportType) = StadiumMainMenuModel.Transport(
        type, "P", "1 km", "3 min", null, 25.26, 51.44, null, emptyList())

    /**
     * All four callbacks do nothing, so only the values the view model returns are checked.
     */
    private fun viewModel(model: StadiumMainMenuModel) =
        StadiumMainMenuViewModel(model, {}, {}, {}, { _, _, _, _ -> })

    @Test
    fun typesFollowTheParkingListsInAFixedOrder() {
        val model = StadiumMainMenuModel().apply {
            // The transport types are deliberately unrelated to the lists they sit in.
            hospitalityTransports = listOf(transport(StadiumMainMenuModel.TransportType.HospitalityParking))
            spectatorsTransports = listOf(transport(StadiumMainMenuModel.TransportType.Parking))
            busTransports = listOf(transport(StadiumMainMenuModel.TransportType.NearestMetro))
            // Filling busTransports and parkingTransports adds no type, and Spectators comes
            // before Hospitality even though the hospitality list is set first, so the order is
            // fixed by the view model and not by assignment order.
            parkingTransports = listOf(transport(StadiumMainMenuModel.TransportType.NearestBus))
        }
        assertEquals(listOf(ParkingRecommendedType.Spectators, ParkingRecommendedType.Hospitality),
            viewModel(model).getAvailableTypes())

        // With the media list also filled, the result is every ParkingRecommendedType in
        // declaration order.
        model.mediaTransports = listOf(transport(StadiumMainMenuModel.TransportType.MediaParking))
        assertEquals(ParkingRecommendedType.values().toList(), viewModel(model).getAvailableTypes())
    }

    @Test
    fun noModelOffersNoType() {
        val vm = viewModel(StadiumMainMenuModel())
        assertEquals(emptyList<ParkingRecommendedType>(), vm.getAvailableTypes())
        // A null model state gives an empty list, just as an empty model does, rather than
        // failing.
        vm.modelState.value = null
        assertEquals(emptyList<ParkingRecommendedType>(), vm.getAvailableTypes())
    }

    @Test
    fun navigatingAsksForTheDataTypeWithTheGeofencesHeldAtThatMoment() {
        val asked = mutableListOf<Pair<ParkingType, List<Geofence>?>>()
        // The mapper holds this reference rather than a list, so assigning element later changes
        // what the next call sends.
        val holder = Ref.ObjectRef<List<Geofence>?>()
        val mapper = ParkingNavigateMapper({ type, fences -> asked.add(type to fences) }, holder)

        // This call is made before the holder is filled, so its geofences arrive as null.
        mapper(ParkingRecommendedType.Media)
        val fences = listOf(Geofence(501, PoiType.PARKING, listOf(Coordinate(25.26, 51.44))))
        holder.element = fences
        mapper(ParkingRecommendedType.Hospitality)
        mapper(ParkingRecommendedType.Spectators)

        // Media maps to MEDIA, Hospitality to HOSPITALITY and Spectators to SPECTATOR, in call
        // order.
        assertEquals(listOf(ParkingType.MEDIA, ParkingType.HOSPITALITY, ParkingType.SPECTATOR), asked.map { it.first })
        assertNull(asked[0].second)
        // assertSame shows that the very list held at call time is passed through.
        assertSame(fences, asked[1].second)
    }
}
