/*
 * Pairs an info record with optional map pins, and exposes the info's id and phone number through
 * DestinationInfo and ContactEntry.
 */
package dralelia

import destination.DestinationInfo
import contacts.ContactEntry
import app.stadium.model.MapPin

data class DraleLiaSummary(
    val info: DraleLiaInfo,
    val mapPins: List<MapPin>?
) : DestinationInfo, ContactEntry {
    override val id: Int
        get() = info.id

    override val phoneNumber: String?
        get() = info.phoneNumber
}
