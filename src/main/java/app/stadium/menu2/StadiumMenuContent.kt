/*
 * Composes a stadium bottom menu from StadiumMainMenuViewModel state. StadiumMenu collects the
 * model and loading flows, keeps the chosen parking type locally, and lays out the parking
 * selector, navigation button, transport list and services menu. ParkingTransportList collects the
 * same model flow itself and shows only the parking section matching the chosen type, plus bus and
 * parking sections whenever they have items. Taps are not handled here but forwarded to view model
 * methods, and SectionDivider draws the grey bars between sections.
 */
package app.stadium.menu2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.stadium.ui.NavigateSection
import app.stadium.ui.ParkingSegments
import app.stadium.ui.StadiumMainMenu
import app.stadium.ui.TransportSection
import com.example.bottommenu.R
import com.example.bottommenu.stadiummenus.viewmodels.ParkingRecommendedType
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuModel
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuViewModel

@Composable
fun StadiumMenu(stadiumVM: StadiumMainMenuViewModel) {
    val modelState = stadiumVM.modelState.collectAsState()
    val isLoading = stadiumVM.isLoading.collectAsState()
    // Survives recomposition but not removal of this composable; it starts at Spectators even if
    // that type is not among the available types, and only segment taps change it.
    var selectedType by remember {
        mutableStateOf(
            ParkingRecommendedType.Spectators
        )
    }

    Box {
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Nothing is drawn until the view model has produced a model; with a null model the
            // Box and Column stay empty.
            if (modelState.value != null) {
                // All menu content below sits inside this branch, so it shows only while isLoading
                // reads true.
                if (isLoading.value) {
                    // Called on every recomposition of this branch; an empty result hides the
                    // selector and navigation button, but the transport list and services menu
                    // still render.
                    val availableTypes = stadiumVM.getAvailableTypes()
                    if (availableTypes.isNotEmpty()) {
                        // Parking type selector and navigation
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(16.dp)
                        ) {
                            // A tap updates the local selection first, which recomposes
                            // NavigateSection and ParkingTransportList with the new type, then
                            // notifies the view model.
                            ParkingSegments(
                                segments = availableTypes,
                                onTapped = {
                                    selectedType = it
                                    stadiumVM.onParkingTypeChanged(it)
                                }
                            )
                            Spacer(
                                modifier = Modifier.padding(bottom = 8.dp)
                            )

                            // The type this callback reports is passed unchanged to onNavigate.
                            NavigateSection(selectedType) { type ->
                                stadiumVM.onNavigate(type)
                            }
                        }
                    }

                    // Transport options for the selected parking type
                    ParkingTransportList(
                        stadiumVM = stadiumVM,
                        parkingType = selectedType,
                        onTransportSelected = { transport ->
                            stadiumVM.onTransportTapped(
                                transport.latitude,
                                transport.longitude,
                                transport.name,
                                transport.geofence,
                            )
                        },
                    )
                    // The services menu and its divider need a model name; reading the state here
                    // means a name arriving later shows them on the next recomposition.
                    if (modelState.value?.name != null) {
                        SectionDivider()

                        // Stadium services
                        StadiumMainMenu(
                            stadiumVM = stadiumVM,
                            horizontalPadding = 16f,
                            onNameClick = {
                                stadiumVM.onImageTapped(it)
                            },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Wraps content in a full-width Material Surface sized to the content's height.
 */
@Composable
fun ContentContainer(
    content: @Composable () -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxWidth().wrapContentHeight()
    ) {
        content()
    }
}


/**
 * Collects modelState on its own, so it recomposes on model changes independently of its caller;
 * with a null model it emits nothing.
 */
@Composable
fun ParkingTransportList(
    stadiumVM: StadiumMainMenuViewModel,
    parkingType: ParkingRecommendedType,
    onTransportSelected: (StadiumMainMenuModel.Transport) -> Unit,
) {
    val mainMenuState = stadiumVM.modelState.collectAsState()
    mainMenuState.value?.let { model ->
        Column(
            modifier = Modifier.padding(bottom = 0.dp)
        ) {
            // The three parking sections are mutually exclusive because each needs items and a
            // matching parkingType; with type Media and non-empty spectator and media lists, only
            // the media list appears.
            if (model.spectatorsTransports.isNotEmpty() && parkingType == ParkingRecommendedType.Spectators) {
                SectionDivider()
                TransportSection(
                    StadiumMainMenuModel.TransportType.Parking,
                    model.spectatorsTransports,
                    stadiumVM,
                    16.dp,
                ) { onTransportSelected(it) }
            }
            if (model.mediaTransports.isNotEmpty() && parkingType == ParkingRecommendedType.Media) {
                SectionDivider()
                TransportSection(
                    StadiumMainMenuModel.TransportType.MediaParking,
                    model.mediaTransports,
                    stadiumVM,
                    16.dp,
                ) { onTransportSelected(it) }
            }

            if (model.hospitalityTransports.isNotEmpty() && parkingType == ParkingRecommendedType.Hospitality) {
                SectionDivider()
                TransportSection(
                    StadiumMainMenuModel.TransportType.HospitalityParking,
                    model.hospitalityTransports,
                    stadiumVM,
                    16.dp,
                ) { onTransportSelected(it) }
            }

            // These last two sections ignore parkingType and show whenever their lists are
            // non-empty, each with its own leading divider.
            if (model.busTransports.isNotEmpty()) {
                SectionDivider()
                TransportSection(
                    StadiumMainMenuModel.TransportType.NearestMetro,
                    model.busTransports,
                    stadiumVM,
                    16.dp,
                ) { onTransportSelected(it) }
            }
            if (model.parkingTransports.isNotEmpty()) {
                SectionDivider()
                TransportSection(
                    StadiumMainMenuModel.TransportType.NearestBus,
                    model.parkingTransports,
                    stadiumVM,
                    16.dp,
                ) { onTransportSelected(it) }
            }
        }
    }

}

/**
 * A full-width 12 dp grey bar whose colour is resolved from app resources for the current
 * configuration.
 */
@Composable
fun SectionDivider() {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(12.dp)
            .background(
                color = colorResource(R.color.grayColor2),
                shape = RectangleShape
            )
    )
}
