/*
 * Builds the Compose UI for a stadium's parking and transport menu from the state of a
 * StadiumMainMenuViewModel. StadiumMenu collects the view model's model and loading flows and
 * keeps the chosen parking type in local remembered state. It passes that type to the segment
 * picker, the navigate section and ParkingTypeSections. ParkingTypeSections collects the same
 * model again, chooses which transport lists to show, and hands each list to TransportSection,
 * which picks a header and draws one TransportButton per entry. Taps travel back up as lambdas
 * into view model methods such as onParkingTypeChanged, onTransportTapped and onImageTapped.
 */
package app.stadium.ui

import androidx.compose.foundation.background
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.bottommenu.stadiummenus.viewmodels.ParkingRecommendedType
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuModel
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuViewModel
import app.config2.ConfigRepository
import app.theme.AppFonts

/**
 * Main content wrapper composable 
 */
@Composable
fun ParkingContent(content: @Composable () -> Unit) {
    // Adds no layout or styling of its own and simply runs the given content in the caller's
    // scope.
    content.invoke()
}

/**
 * Stadium menu composable
 */

@Composable
fun StadiumMenu(stadiumVM: StadiumMainMenuViewModel) {
    // collectAsState subscribes to the view model's flows, so any new emission recomposes this
    // menu with the latest model and loading flag.
    val model by stadiumVM.modelState.collectAsState()
    val isLoading by stadiumVM.isLoading.collectAsState()

    // The selected type starts as Spectators and is changed only by segment taps. Because it uses
    // remember rather than rememberSaveable, it survives recomposition but is reset when the
    // composable leaves the composition. The view model hears about the type only through the
    // navigate callback, not when a segment is tapped.
    var selectedType by remember {
        mutableStateOf(ParkingRecommendedType.Spectators)
    }

    Box(
        modifier = Modifier
            .background(colorResource(2131100680))
    ) {
        Column(
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // While the model is null, the column stays empty and only the coloured background box
            // is drawn.
            model?.let {
                StadiumPoiInfo(
                    it.headerText,
                    it.subtitle,
                    it.notes,
                    it.description,
                    it.hint
                )

                if (isLoading) {

                    // This is evaluated again on every recomposition. If it returns an empty list,
                    // the segments, navigation, transport and image sections are all skipped,
                    // leaving just the POI info and the bottom spacer.
                    val availableTypes = stadiumVM.getAvailableTypes()

                    if (availableTypes.isNotEmpty()) {
                        ParkingSegments(
                            segments = availableTypes,
                            onTapped = {
                                selectedType = it
                            }
                        )

                        // A Spacer with only bottom padding works as an 8dp vertical gap between
                        // the segments and the navigate section.
                        Spacer(
                            modifier = Modifier
                                .padding(bottom = 8.dp)
                        )

                        // Directions button
                        NavigateSection(
                            navigateType = selectedType,
                            navigate = { type ->
                                stadiumVM.onParkingTypeChanged(type)
                            }
                        )

                        // Each tapped transport is passed on as its latitude, longitude, name and
                        // geofence, so the view model receives plain values rather than the
                        // Transport object.
                        ParkingTypeSections(
                            stadiumVM = stadiumVM,
                            parkingType = selectedType,
                            transportDetails = { transport ->
                                stadiumVM.onTransportTapped(transport.latitude, transport.longitude, transport.name, transport.geofence)
                            }
                        )

                        // Image based section
                        if (model?.name != null) {
                            // Shown only when the current model has a non-null name, and it is
                            // nested inside the non-empty available-types branch.
                            StadiumMainMenu(
                                stadiumVM = stadiumVM,
                                onNameClick = { imageLoc ->
                                    stadiumVM.onImageTapped(imageLoc)
                                }
                            )
                        }
                    }
                } else {

                    // The padding comes after size, so the 24dp top padding is taken from inside
                    // the 64dp box, leaving 40dp of height for the indicator.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(64.dp)
                            .padding(top = 24.dp),
                        color = colorResource(2131099697),
                        strokeWidth = 6.dp
                    )

                    // A tall fixed spacer keeps the column from collapsing while the spinner is
                    // shown.
                    Spacer(modifier = Modifier.height(200.dp))
                }

                // This trailing 100dp spacer is added after either branch, whenever a model
                // exists.
                Spacer(modifier = Modifier.height(100.dp))
            }
        }
    }
}

/**
 * Parking surface composable with rounded corners
 */

@Composable
fun ParkingSurface(content: @Composable () -> Unit) {
    // Clipping to a 20dp rounded shape after fillMaxWidth rounds the corners of the full-width
    // surface; the content is passed through unchanged.
    Surface(
        modifier = Modifier
            .fillMaxWidth(1f)
            .clip(RoundedCornerShape(20.dp)),
        content = { content.invoke() }
    )
}

/**
 * Parking types and their corresponding transport sections
 */

@Composable
fun ParkingTypeSections(
    stadiumVM: StadiumMainMenuViewModel,
    parkingType: ParkingRecommendedType,
    transportDetails: (StadiumMainMenuModel.Transport) -> Unit,
) {

    // The model is collected separately from StadiumMenu, so this composable can be used on its
    // own. If the model is null, it returns early and emits nothing.
    val model = stadiumVM.modelState.collectAsState().value
    if (model == null) return

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = 6.dp)
            .background(colorResource(2131100680))
    ) {
        // Spectators parking mapping
        if (model.spectatorsTransports.isNotEmpty() && parkingType == ParkingRecommendedType.Spectators) {
            // The three parking sections are mutually exclusive: only the one matching parkingType
            // is drawn, and only if its list is non-empty. For example, choosing Media when
            // mediaTransports is empty shows no parking section, only the station sections below.
            TransportSection(
                type = StadiumMainMenuModel.TransportType.Parking,
                transportList = model.spectatorsTransports,
                stadiumVM = stadiumVM,
                onTapped = { transportDetails(it) }
            )
        }

        // Media parking mapping
        if (model.mediaTransports.isNotEmpty() && parkingType == ParkingRecommendedType.Media) {
            TransportSection(
                type = StadiumMainMenuModel.TransportType.MediaParking,
                transportList = model.mediaTransports,
                stadiumVM = stadiumVM,
                onTapped = { transportDetails(it) }
            )
        }

        // Hospitality parking mapping
        if (model.hospitalityTransports.isNotEmpty() && parkingType == ParkingRecommendedType.Hospitality) {
            TransportSection(
                type = StadiumMainMenuModel.TransportType.HospitalityParking,
                transportList = model.hospitalityTransports,
                stadiumVM = stadiumVM,
                onTapped = { transportDetails(it) }
            )
        }

        // Nearest metro stations mapping
        if (model.busTransports.isNotEmpty()) {
            // Unlike the parking lists, the last two sections ignore parkingType and appear
            // whenever their list is non-empty, always after the parking section.
            TransportSection(
                type = StadiumMainMenuModel.TransportType.NearestMetro,
                transportList = model.busTransports,
                stadiumVM = stadiumVM,
                onTapped = { transportDetails(it) }
            )
        }

        // Nearest bus stations mapping
        if (model.parkingTransports.isNotEmpty()) {
            TransportSection(
                type = StadiumMainMenuModel.TransportType.NearestBus,
                transportList = model.parkingTransports,
                stadiumVM = stadiumVM,
                onTapped = {
                    transportDetails(it)
                }
            )
        }
    }
}

/**
 * Transport Section composable
 */
@Composable
fun TransportSection(
    type: StadiumMainMenuModel.TransportType,
    transportList: List<StadiumMainMenuModel.Transport>,
    stadiumVM: StadiumMainMenuViewModel,
    padding: Dp = 0.dp,
    onTapped: (StadiumMainMenuModel.Transport) -> Unit
) {

    // With the default padding of 0dp, no padding is applied on any side. A non-zero value such as
    // 8dp gives 8dp at the start, top and end, while the bottom is always 6dp.
    Column(
        modifier = Modifier
            .background(colorResource(2131100680))
            .padding(start = padding, top = padding, end = padding, bottom = if(padding != 0.dp) 6.dp else 0.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // type based header text, configured texts for the parking types
        val headerText = if(type == StadiumMainMenuModel.TransportType.Parking) {
            // The three parking types take their header from the configuration when it and the
            // field are present. Otherwise they fall back to a fixed English string, so the header
            // is never null.
            ConfigRepository.instance.get()?.stadiumSpectatorsHeaderText ?: "Select General Admissions Parking"
        } else if (type == StadiumMainMenuModel.TransportType.MediaParking) {
             ConfigRepository.instance.get()?.stadiumMediaHeaderText ?: "Select Accessible Parking"
        } else if (type == StadiumMainMenuModel.TransportType.HospitalityParking) {
             ConfigRepository.instance.get()?.stadiumHospitalityHeaderText ?: "Select Hospitality Parking"
        } else {
            // Every other transport type uses the string resource carried by the type itself.
            stringResource(type.stringId)
        }

        // Header text style
        Text(
            text = headerText,
            modifier = Modifier
                .padding(bottom = 15.dp),
            color = colorResource(2131100486),
            style = TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.fontFamily
            )
        )

        // Each entry gets its own Box with a 10dp bottom gap. The lambda captures that entry, so a
        // tap reports the exact Transport it belongs to. An empty list draws only the header.
        transportList.forEach { transport ->
            Box(
                modifier = Modifier
                    .padding(bottom = 10.dp)
                    .background(colorResource(2131100680))
            ) {
                TransportButton(transport = transport, stadiumVM = stadiumVM, action = {
                    onTapped(transport)
                })
            }
        }
    }
}
