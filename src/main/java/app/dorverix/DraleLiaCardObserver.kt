/*
 * Turns each DraleLia resource update into the data for one card. On success, the card combines
 * three sources: the summary's available parkings matched by id against the stored contacts, the
 * nearest metro station with its distance/time and walking-time texts, and the detail info's
 * description, working hours and media fields. The card is then posted to the shared card state.
 * The error path only makes the loading call. Every other status is ignored.
 */
package app.dorverix

import androidx.lifecycle.Observer
import com.example.bottommenu.dralelia.viewmodel.DraleLiaMediaType
import com.zendanex.itraffic.R
import com.zendanex.msgcommons.entity.DestinationType
import com.zendanex.msgcommons.entity.GeoPoint
import com.zendanex.msgcommons.viewmodel.Status
import com.zendanex.msgnavigationservices.eta.DestinationEtaOutput
import com.zendanex.msgcommons.viewmodel.Resource
import app.navigation.utils.NavigationUtils as EtaTextUtils
import app.navigation.utils.NavigationUtils
import app.navigation.utils.DisplayUtils
import app.parking.DataManagerProvider as UserDataStore
import dralelia.DraleLiaSummary
import dralelia.DraleLia
import app.dralelia.card.DraleLiaCard
import app.dralelia.card.DraleLiaCardState
import androidx.fragment.app.FragmentActivity
import destination.model.DestinationCardInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.util.AppUtils

/**
 * Observes the special POI summary. On SUCCESS, with data and a live activity, it builds a
 * DraleLiaCard and publishes it to cardState.result. The Lazy state is created only on first
 * use.
 */
class DraleLiaCardObserver(
    private val viewModel: BottomMenuPresenter,
    private val context: FragmentActivity,
    private val cardState: Lazy<DraleLiaCardState>
) : Observer<Resource<DraleLia>> {

    /**
     * The activity is read once here. If it is gone, a SUCCESS update is dropped without touching
     * the card state.
     */
    override fun onChanged(poiResource: Resource<DraleLia>) {
        val activity = viewModel.activityRef.get()
        when (poiResource.status) {
            Status.SUCCESS -> {
                val summary = poiResource.data
                // When either the data or the activity is null, neither loading nor result
                // changes, so the previous card stays visible.
                if (summary != null && activity != null) {
                    val cardState = cardState.value
                    cardState.loading.set(null, true)

                    val draleLiaCard = DraleLiaCard(
                        // an empty list of parkings is passed on as null
                        summary.availableParkings?.takeIf { it.isNotEmpty() }
                            ?.mapNotNull { nearestPoi ->
                                UserDataStore.get().contacts.find { it.contactId == nearestPoi.id }?.let {
                                    // A parking with no matching contact gives null from let, and
                                    // mapNotNull drops it. The list can therefore be shorter than
                                    // availableParkings, or empty.
                                    viewModel.createParkingItem(context, it, nearestPoi.walkingEtaMins)
                                }
                            },
                        summary.nearestMetroStation?.let { nearestPoi ->
                            DestinationCardInfo(
                                nearestPoi.id, DestinationType.METRO_STATION, R.drawable.ic_map_poi_mtr,
                                nearestPoi.name ?: "",
                                null, null, DestinationEtaOutput(
                                    nearestPoi.distanceToCurrentLocationMeters, nearestPoi.etaMins
                                ).let { etaOutput ->
                                    viewModel.activityRef.get().let {
                                        // activityRef is read again here. If the activity went
                                        // away after the check above, the distance/time text falls
                                        // back to an empty string.
                                        if (it == null) "" else DisplayUtils.formatDistanceAndTime(
                                            etaOutput.distanceMeters, etaOutput.timeMins, it
                                        )
                                    }
                                },
                                nearestPoi.walkingEtaMins?.let { walkingEtaMins ->
                                    val eta = TimeUnit.MINUTES.toSeconds(walkingEtaMins.toLong())
                                    // Sets the Calendar to today's midnight and writes the whole
                                    // ETA into SECOND, which the default lenient Calendar rolls
                                    // over into minutes and hours. For example, 95 minutes gives
                                    // 5700 s, which becomes 01:35, so the "H" pattern below prints
                                    // 1.
                                    val timeToCalculate = Calendar.getInstance().apply {
                                        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.MILLISECOND, 0)
                                        set(Calendar.SECOND, eta.toInt())
                                    }
                                    when {
                                        // The ETA is whole minutes times 60, so only a walking
                                        // time of 0 minutes lands here.
                                        eta < 60 -> context.getString(R.string.less_than_1_min)
                                        // Covers 1 to 59 minutes. For example, 12 minutes is 720 s
                                        // and is formatted by formatEta alone.
                                        eta < 3600 -> EtaTextUtils.formatEta(
                                            context, timeToCalculate, eta)
                                        else -> StringBuilder().append(
                                            when {
                                                // Covers 60 to 119 minutes, which print as singular
                                                // "hr"; anything longer uses "hrs". For example, 150
                                                // minutes is 9000 s and gives "2 hrs", then the
                                                // separator, then formatEta's text.
                                                eta >= 3600 && eta < 2 * 3600 -> "${SimpleDateFormat(
                                                    "H", Locale.getDefault()
                                                ).format(timeToCalculate.time)} " +
                                                    context.getString(R.string.hr)
                                                else -> "${SimpleDateFormat(
                                                    "H", Locale.getDefault()
                                                ).format(timeToCalculate.time)} " +
                                                    context.getString(R.string.hrs)
                                            }
                                        ).append(
                                            if (AppUtils.isArabicLocale()) " " + context.getString(R.string.arab_correction) + " " else "   "
                                        ).append(
                                            EtaTextUtils.formatEta(context, timeToCalculate, eta)
                                        ).toString()
                                    }
                                }, nearestPoi.location.run { GeoPoint(latitude, longitude) })
                        },
                        summary.detail?.info?.description, summary.detail?.info?.richDescription,
                        summary.detail?.info?.workingHoursText, summary.detail?.info?.richWorkingHours,
                        summary.detail?.info?.mediaType ?: DraleLiaMediaType.NONE,
                        summary.detail?.info?.mediaUrl
                    )
                    // Publishing to result is the only way the built card leaves this observer.
                    cardState.result.value = draleLiaCard
                }
            }
            // Reading value here also creates the lazy state if no success has arrived yet.
            Status.ERROR -> cardState.value.loading.set(null, true)
            else -> {}
        }
    }

}
