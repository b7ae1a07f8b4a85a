package com.zendanex.itraffic.personalization.ui.activities

import app.personalization.Attraction
import app.personalization.Match
import calendar.CalendarEvent
import com.zendanex.itraffic.personalization.data.Tag

// The attraction and match fields the details screen shows, under the names the screen uses.

val Attraction.imageUrl: String? get() = bgImageUrl
val Attraction.videoUrl: String? get() = mediaUrl
val Attraction.address: String? get() = locationName
val Attraction.area: String? get() = containerName
val Attraction.howToReach: String? get() = locationDescription
val Attraction.hasTimings: Boolean get() = hasTime
val Attraction.timingsHtml: String? get() = timeLongText
val Attraction.endDateLabel: String? get() = timeShortText
val Attraction.workingHours: String? get() = workingHoursText
val Attraction.showDetailsBadge: Boolean get() = isPaid

/**
 * The calendar entry for the attraction: only for attractions meant to be added to the calendar
 * with both dates and both times set. A recurring attraction gets its rule and a duration, a
 * one-off an explicit end; dates and times add up as in the favourite action.
 */
val Attraction.calendarInfo: CalendarEvent?
    get() {
        val start = startTime
        val end = endTime
        val startDay = startDate
        val endDay = endDate
        if (!shouldAddToCalendar || start == null || end == null || startDay == null || endDay == null) {
            return null
        }
        val rrule = recurrenceString
        return if (rrule != null) {
            CalendarEvent(startDay + start, end - start, title, rrule)
        } else {
            CalendarEvent(title, startDay + start, end - start, endDay + end)
        }
    }

/** The main tag first, then the other tags, each once. */
fun Attraction.allTags(): List<Tag> = (listOfNotNull(mainTag) + tags.orEmpty()).distinct()

val Match.homeTeamName: String get() = firstTeamName
val Match.awayTeamName: String get() = secondTeamName
val Match.homeTeamShortName: String get() = firstTeamShortName
val Match.awayTeamShortName: String get() = secondTeamShortName
val Match.homeTeamCode: String? get() = firstTeamAcronym
val Match.awayTeamCode: String? get() = secondTeamAcronym
val Match.kickoffTime: Long get() = time
val Match.matchNumber: Int get() = id
val Match.stadiumCode: String get() = stadiumName
