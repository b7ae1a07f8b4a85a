package app.dorverix

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.parking.DataManagerProvider
import app.user.model.DataChange
import app.util.AppUtils
import com.zendanex.itraffic.R
import com.zendanex.msgnavigationservices.eta.DestinationEtaOutput
import com.zendanex.msgcommons.entity.DestinationType
import destination.model.DestinationCardInfo
import dralelia.DraleLia
import dralelia.DraleLiaSummary
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.dralelia.card.DraleLiaCardState
import poidetails.PoiDetailsViewModel
import privelio.DraleLiaSearchCoroutine
import privelio.DraleLiaViewModel
import localization.InstructionText

// What the special POI's card observer reads, under the names it uses.

/** The POI's own details (name, description, working hours, media). */
val DraleLia.detail: DraleLiaSummary get() = summary

/** The data store of the user's parkings. */
fun DataManagerProvider.Companion.get(): DataManagerProvider = DataManagerProvider.getInstance()

/** The parkings' states, each under its contact id. */
val DataManagerProvider.contacts: List<DataChange> get() = parkingStates

/** Sets the value when it is still expect; a null expect sets it whatever it is. */
@Suppress("UNCHECKED_CAST")
fun <T> MutableStateFlow<T>.set(expect: Any?, update: T) {
    if (expect == null) value = update else compareAndSet(expect as T, update)
}

/**
 * The card of one parking near the POI: its occupancy icon as on the map (inactive ones and
 * unknown counts offline), its name in the app's language and the walking time, if known.
 */
fun BottomMenuPresenter.createParkingItem(context: Context, parking: DataChange, walkingEtaMins: Int?): DestinationCardInfo {
    val iconRes = if (!parking.isActive) R.drawable.ic_parking_offline else when (parking.count) {
        1 -> R.drawable.ic_parking_high
        2 -> R.drawable.ic_parking_medium
        3, 5 -> R.drawable.ic_parking_low
        else -> R.drawable.ic_parking_offline
    }
    val title = if (AppUtils.isArabicLocale()) InstructionText.arabicText(parking.textsWithLocale)
    else InstructionText.englishText(parking.textsWithLocale)
    return DestinationCardInfo(
        parking.contactId, DestinationType.PARKING, iconRes, title, null, null, null,
        walkingEtaMins?.let { context.getString(R.string.txt_trip_duration_min, it.toString()) },
        parking.location
    )
}

/** A nearby POI's distance and driving time, given in whole metres and minutes. */
fun DestinationEtaOutput(distanceMeters: Int, timeMins: Int): DestinationEtaOutput =
    DestinationEtaOutput(distanceMeters.toDouble(), timeMins.toDouble())

/**
 * The special POI's details section of its menu: the POI's model (nearest parkings and metro
 * station, description, working hours, media) is asked for at once, and the card fills in when
 * it answers; a tap on a nearby place's card starts navigation to it.
 */
fun BottomMenuPresenter.specialPoiDetails(activity: FragmentActivity, summary: DraleLiaSummary): PoiDetailsViewModel {
    val cardState = lazy { DraleLiaCardState() }
    val details = DraleLiaViewModel()
    details.live.observe(activity, DraleLiaCardObserver(this, activity, cardState))
    activity.lifecycleScope.launch { details.DraleLiaSearchCoroutine(summary) }
    return PoiDetailsViewModel(cardState.value, ParkingCardTapHandler(summary, this))
}
