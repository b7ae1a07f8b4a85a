/*
 * Handles a click whose action depends on the kind code. Kind 0 submits a crowd report or asks for
 * a summary, kind 1 goes back, and any other kind toggles an attraction's favourite state. The
 * toggle sets isAvailable in the repository cache, rewrites the stored subscription id list, and
 * subscribes or unsubscribes on an IO coroutine. Adding may also create a calendar event, and both
 * directions end by refreshing the favourite icon.
 */
package app.clicks

import android.view.View
import android.widget.Toast
import app.analytics.AnalyticsTracker
import calendar.CalendarEvent
import app.map.ui.BaseActivity
import app.personalization2.AttractionRepository
import com.zendanex.itraffic.R
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity
import com.zendanex.itraffic.ui.activities.crowdsourcing.CymeMexReportingDetailsActivity
import com.zendanex.itraffic.ui.activities.events.CreatedEventsActivity
import com.zendanex.itraffic.utils.CrowdInformationSubmitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FavouriteClickListener(val owner: BaseActivity, val kind: Int): View.OnClickListener {

    override fun onClick(v: View?) {

        when (kind) {
            0 -> {
                val act = owner as CymeMexReportingDetailsActivity
                // When sending is disabled, nothing is submitted and the screen stays open, and a
                // short toast asks for a summary.
                if (act.isSendEnabled) {
                    val c = CrowdInformationSubmitter()

                    // selectedIndex must be a valid index into subCategories, or this throws
                    // IndexOutOfBoundsException.
                    val subCat = act.subCategories[act.selectedIndex]
                    // If the title still equals either placeholder string, it counts as no comment
                    // and null is sent instead of hint text.
                    var comment = if (act.binding!!.title.text.toString().equals(act.getString(R.string.crowd_source_report_placeholder)) or act.binding!!.title.text.toString().equals(act.getString(
                            R.string.crowd_source_summary_hint
                    ))) {
                        null
                    } else {
                        act.binding!!.title.text.toString()
                    }
                    val imageToSend = act.imageHandler?.imageBytes

                    // reportLocation must be set by now, because the non-null assertion throws
                    // otherwise. imageToSend is null when there is no image handler.
                    c.submitCrowdInformation(subCat.id, comment, imageToSend, act.reportLocation!!, act.isFromCurrentLocation)

                    act.finishWithResult(true)
                } else {
                    val alertDialog = Toast.makeText(
                        act, act.getString(
                            R.string.add_summary_to_report
                        ), Toast.LENGTH_SHORT
                    )
                    alertDialog.show()
                }
            }
            1 -> {
                (owner as CreatedEventsActivity).onBackPressed()
            }
            else -> {
                val act = owner as PersonalizationAttractionDetailsActivity

                // isAvailable acts as the favourite flag here: true means the attraction is
                // currently a favourite, so this branch removes it.
                if (act.attraction.isAvailable) { // REMOVE FROM FAVOURITES

                    Toast.makeText(owner, R.string.message_removed_from_favourites, Toast.LENGTH_SHORT).show()
                    val disposables = act.viewModel.disposables
                    val attractionId = act.attraction.surId
                    // Updates the cached attraction, if the map and the entry exist, before the
                    // stored id list is rewritten.
                    AttractionRepository.attractionsById?.get(attractionId)?.isAvailable = false
                    val subscriptionStore = AttractionRepository.subscriptionStore
                    // remove on the copied list drops only the first matching id. If the id is
                    // absent, the list is saved unchanged.
                    val subscribedIds = subscriptionStore.getSubscribedIds().toMutableList()
                    subscribedIds.remove(attractionId)
                    subscriptionStore.saveSubscribedIds(subscribedIds)
                    // read back after writing
                    subscriptionStore.getSubscribedIds()
                    // The call runs in GlobalScope on the IO dispatcher, so it is not tied to the
                    // activity's lifecycle and may finish after the screen closes.
                    GlobalScope.launch(Dispatchers.IO) {
                        disposables.unsubscribe(attractionId)
                    }

                    AnalyticsTracker.getInstance().trackPersonalizationDetailsAction(act.attraction.surId, act.attraction.title, "Remove from favourites")

                } else { // ADD TO FAVOURITES
                    // A calendar event is built only when the start time, end time, start date and
                    // end date are all present. Otherwise this step is skipped with no message.
                    if (act.attraction.shouldAddToCalendar) {
                        val event = act.attraction
                        val eventStartTime = event.startTime
                        val eventEndTime = event.endTime
                        val eventStartDate = event.startDate
                        val eventEndDate = event.endDate
                        var calendarEvent: CalendarEvent? = null
                        if (eventStartTime != null && eventEndTime != null) {
                            if (eventStartDate != null && eventEndDate != null) {
                                // The duration is the end time minus the start time, and each date
                                // plus its time gives the combined start or end. For example, a
                                // start time of 200 and an end time of 500 give a duration of 300.
                                val duration = eventEndTime - eventStartTime
                                val dateTimeStart = eventStartDate + eventStartTime
                                val dateTimeEnd = eventEndDate + eventEndTime
                                val rrule = event.recurrenceString
                                // With a recurrence rule, the recurring constructor is used.
                                // Without one, the event gets an explicit end instead.
                                if (rrule != null) {
                                    calendarEvent = CalendarEvent(dateTimeStart, duration, event.title, rrule)
                                } else {
                                    calendarEvent = CalendarEvent(event.title, dateTimeStart, duration, dateTimeEnd)
                                }
                            }
                        }
                        if (calendarEvent != null) {
                            act.calendarButtonHelper.insertEvent(calendarEvent)
                        }
                    }

                    Toast.makeText(owner, R.string.message_added_to_favourites, Toast.LENGTH_SHORT).show()
                    AnalyticsTracker.getInstance().trackPersonalizationDetailsAction(act.attraction.surId, act.attraction.title, "Save to favourites")

                    val disposables = act.viewModel.disposables
                    val attractionId = act.attraction.surId
                    AttractionRepository.attractionsById?.get(attractionId)?.isAvailable = true
                    val subscriptionStore = AttractionRepository.subscriptionStore
                    val subscribedIds = subscriptionStore.getSubscribedIds().toMutableList()
                    // The id is added without checking the list, so it is stored twice if it was
                    // already present.
                    subscribedIds.add(attractionId)
                    subscriptionStore.saveSubscribedIds(subscribedIds)
                    // read back after writing
                    subscriptionStore.getSubscribedIds()
                    GlobalScope.launch(Dispatchers.IO) {
                        disposables.subscribe(attractionId)
                    }
                }

                // Runs after either branch, so the icon reflects the isAvailable value just
                // written.
                act.updateFavouriteIcon()
            }
        }
    }
}
