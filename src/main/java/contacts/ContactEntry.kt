package contacts

/**
 * Something on the map that can be called: its id and phone number.
 */
interface ContactEntry {
    val id: Int
    val phoneNumber: String?
}
