package alerts

/** The id of the last alert notification posted; each new alert takes the next one. */
object NotificationIdCounter {
    var lastId: Int = 0
}
