/*
 * Dispatches a click by action code to one of five screens. Code 0 copies the edited event, its
 * image bytes and a checkbox state into the activity's saver object. It then runs a chain of
 * checks that each show an error dialog, and only when all of them pass does it send a save
 * request whose outcome goes to a save callback. Code 1 fits the navigation map camera to the
 * route segments, code 2 submits a map error report and closes, code 3 centres a map editor on the
 * last known location, and any other code finishes the home fragment's activity.
 */
package app.events.listeners

import android.view.View
import android.widget.Toast
import callbacks.SaveEventCallback
import com.mapbox.geojson.Point
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.easeTo
import com.zendanex.itraffic.R
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.modules.contribute.addMapError.AddMapErrorActivity
import com.zendanex.itraffic.modules.twentyfouroverseven.fragments.TwentyFourHomeFragment
import com.zendanex.itraffic.ui.activities.events.AddEditEventActivity
import com.zendanex.itraffic.ui.utils.AddressUpdateHandler
import com.zendanex.itraffic.ui.utils.MapEditorController
import com.zendanex.itraffic.ui.utils.SaveEventDialogListener
import com.zendanex.itraffic.ui.utils.AddLinkDialogListener
import com.zendanex.itraffic.ui.utils.DeleteEventDialogListener
import com.zendanex.itraffic.ui.utils.DelayedEventDialogListener
import com.zendanex.itraffic.ui.utils.ChangeEventDialogListener
import com.zendanex.itraffic.utils.CrowdInformationSubmitter
import com.zendanex.itraffic.utils.DialogUtils
import com.zendanex.itraffic.utils.NavigationUtils
import app.databinding2.RoundedImageBaseBinding
import app.util.AppUtils
import app.info.AppVersionInfo
import app.location.LocationHolder
import app.map.MapPayload
import ui.LocationMapper
import app.navigation5.NavigationFragment
import operations.SaveEventOperation
import parsers.SaveEventResponseParser
import requests.SaveEventRequest

/**
 * High consolidation listener handling multiple distinct actions dependent on target
 */
class MultiActionClickListener(private val action: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val activity = target as AddEditEventActivity
                val event = activity.event
                val imageBytes = activity.imageHandler.imageBytes
                val checked = activity.binding.sectionECheck.isChecked
                val saver = activity.imeBackHandler
                // The checks and the request below read these three fields back from the saver, so
                // they must be set first; the checkbox state becomes imageChanged.
                saver.event = event
                saver.imageData = imageBytes
                saver.imageChanged = checked
                // A dialog left open from an earlier attempt is closed before a new one replaces
                // the saver's dialog reference.
                DialogUtils.dismissDialog(saver.dialog)
                val context = saver.activity
                // Validate the event before sending it
                if (AppUtils.isStringEmpty(saver.event.name)) {
                    // Checks run in order and only the first failing one shows a dialog, so an
                    // event with an empty name and a zero start time reports only the name.
                    saver.dialog = DialogUtils.showTitledDialog(context, context.getString(2131952010), context.getString(2131951679),
                        DelayedEventDialogListener(saver))
                } else if (!saver.imageChanged && saver.event.location == null) {
                    saver.dialog = DialogUtils.showTitledDialog(context, context.getString(2131952010), context.getString(2131951678),
                        DeleteEventDialogListener(saver))
                } else if (saver.imageChanged && AppUtils.isStringEmpty(saver.event.url)) {
                    saver.dialog = DialogUtils.showTitledDialog(context, context.getString(2131952010), context.getString(2131951677),
                        AddLinkDialogListener(saver))
                } else if (saver.event.startTimestampMillis == 0L) {
                    saver.dialog = DialogUtils.showTitledDialog(context, context.getString(2131952010), context.getString(2131951680),
                        ChangeEventDialogListener(saver))
                } else if (saver.event.endTimestampMillis > 0L && saver.event.endTimestampMillis < saver.event.startTimestampMillis) {
                    saver.dialog = DialogUtils.showDialogWithResources(context, 2131952010, 2131951674, false, null)
                } else if (saver.event.endTimestampMillis == 0L
                    && saver.event.startTimestampMillis < System.currentTimeMillis() - 600000L) {
                    saver.dialog = DialogUtils.showDialogWithResources(context, 2131952010, 2131951676, false, null)
                } else if (saver.event.category == 0) {
                    saver.dialog = DialogUtils.showTitledDialog(context, context.getString(2131952010), context.getString(2131951675),
                        SaveEventDialogListener(saver))
                } else {
                    // A loading dialog replaces any earlier one while the request runs; it stays
                    // in the saver, which the callback receives.
                    DialogUtils.dismissDialog(saver.dialog)
                    saver.dialog = DialogUtils.showMessageDialog(context, "Loading ...")
                    val socialId = NavigationUtils.getCurrentUserSocialId()
                    val savedEvent = saver.event
                    val savedImage = saver.imageData
                    val online = saver.imageChanged
                    val operation = SaveEventOperation()
                    val params = HashMap<String, String?>()
                    params["v"] = AppVersionInfo.getVersion()
                    params["l"] = AppVersionInfo.getLanguage()
                    params["socialId"] = socialId
                    // An id above 0 is sent as eventId; for 0 or less the key is left out.
                    if (savedEvent.id > 0) {
                        params["eventId"] = savedEvent.id.toString()
                    }
                    params["name"] = savedEvent.name
                    params["categoryId"] = savedEvent.category.toString()
                    params["description"] = savedEvent.description
                    // Timestamps are sent in whole seconds, so 90500 ms becomes "90". An end of 0
                    // leaves the endTimestamp key out.
                    if (savedEvent.endTimestampMillis > 0L) {
                        params["endTimestamp"] = (savedEvent.endTimestampMillis / 1000L).toString()
                    }
                    params["startTimestamp"] = (savedEvent.startTimestampMillis / 1000L).toString()
                    params["locationDescription"] = savedEvent.locationDescription
                    // When the checkbox is set, the coordinates are sent as "0.0" with an empty
                    // name and the event location is not read; the earlier checks only require a
                    // location when the checkbox is clear.
                    if (online) {
                        params["locationLat"] = "0.0"
                        params["locationLng"] = "0.0"
                        params["locationName"] = ""
                    } else {
                        params["locationLat"] = savedEvent.location.latitude.toString()
                        params["locationLng"] = savedEvent.location.longitude.toString()
                        params["locationName"] = savedEvent.venueName
                    }
                    params["locationPhone"] = savedEvent.phoneNumber
                    params["website"] = savedEvent.url
                    // The image bytes go on the request alongside the form parameters, and execute
                    // reports the parsed outcome to a callback built on the saver.
                    val request = SaveEventRequest(SaveEventRequest.METHOD, params)
                    request.image = savedImage
                    operation.request = request
                    operation.parser = SaveEventResponseParser()
                    operation.execute(SaveEventCallback(saver))
                }
            }
            1 -> {
                val fragment = target as NavigationFragment
                val mapboxMap = fragment.mapFragment.mapboxMap
                // A null map skips the camera move entirely.
                if (mapboxMap != null) {
                    val segments = fragment.viewModel.routePoints.microLevelSegments
                    // One line from the first to the last point of each segment
                    val points = segments.mapNotNull { segment ->
                        val start = segment.points?.firstOrNull()
                        val end = segment.points?.lastOrNull()
                        // mapNotNull drops segments whose point list is null or empty, so three
                        // segments with one empty yield four points.
                        if (start != null && end != null) {
                            listOf(
                                Point.fromLngLat(start.longitude, start.latitude),
                                Point.fromLngLat(end.longitude, end.latitude)
                            )
                        } else null
                    }.flatten()

                    // EdgeInsets takes top, left, bottom and right, each side 40 dp, with the
                    // start-navigation button height added to the bottom. At density 2 with a 56
                    // px button, the sides are 80 px and the bottom is 136.
                    val padding = EdgeInsets(
                        AppUtils.dpToPx(fragment.requireContext(), 40f).toInt().toDouble(),
                        AppUtils.dpToPx(fragment.requireContext(), 40f).toInt().toDouble(),
                        AppUtils.dpToPx(fragment.requireContext(), 40f).toInt().toDouble() + fragment.resources.getDimension(R.dimen.nav_5_start_navigation_button_height).toInt(),
                        AppUtils.dpToPx(fragment.requireContext(), 40f).toInt().toDouble()
                    )

                    // Bearing and pitch are both 0, so the fitted camera faces north and looks
                    // straight down.
                    val cameraOptions = mapboxMap.cameraForCoordinates(points, padding, 0.0, 0.0)
                    // The map is read again here and the move is skipped if it is now null; the
                    // ease lasts 800 ms.
                    fragment.mapFragment.mapboxMap?.easeTo(
                        cameraOptions,
                        MapAnimationOptions.mapAnimationOptions { duration(800L) }
                    )
                }
            }
            2 -> {
                val activity = target as AddMapErrorActivity
                val lastLocation = LocationHolder.lastLocation
                // The last argument is true only when a last known location exists and lies under
                // 20 metres from the picked location; with no last location it is false.
                CrowdInformationSubmitter().submitCrowdInformation(
                    activity.contributeSubModuleDescriptor.id,
                    (activity.binding!! as RoundedImageBaseBinding).editText.getText().toString(),
                    activity.contributeImageHandler.imageBytes,
                    activity.locationPicker.location.toLocation(),
                    lastLocation != null && lastLocation.distanceTo(activity.locationPicker.location.toLocation()) < 20f
                )
                // The screen closes as soon as the submission call returns.
                activity.finish()
            }
            3 -> {
                val controller = target as MapEditorController
                // The last known location is converted to a map coordinate; when there is none, a
                // toast is shown instead.
                val loc = LocationHolder.lastLocation?.let { LocationMapper.toLatLng(it) }
                if (loc != null) {
                    // The location is stored first because the camera move and the reverse geocode
                    // below read it back from the controller.
                    controller.location = loc
                    controller.mapFragment.addSymbolLayer(controller.buildSymbolLayer())
                    controller.mapFragment.animateCamera(MapPayload.ListPayload(controller.location), 0L)
                    // The geocode result goes to an address handler that holds the controller.
                    controller.resolver.geocode(controller.location, AddressUpdateHandler(controller))
                } else {
                    // Falls back to the application instance when the controller has no activity;
                    // the !! throws if that is null too.
                    val cntxt = controller.activity ?: ConsumerItrafficApp.instance!!
                    Toast.makeText(cntxt, cntxt.resources.getText(R.string.msg_location_not_available), Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                (target as TwentyFourHomeFragment).requireActivity().finish()
            }
        }
    }
}
