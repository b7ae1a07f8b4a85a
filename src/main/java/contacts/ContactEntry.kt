package contacts

import destination.DestinationInfo

/**
 * Something on the map that can be called: its id and phone number.
 */
interface ContactEntry : DestinationInfo {
    override val id: Int
    val phoneNumber: String?
}
