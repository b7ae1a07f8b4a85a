package storage

import com.zendanex.itraffic.events.entities.Event

/**
 * Holds the event being created or edited while the add/edit screens (details, link, location)
 * fill it in one after another.
 */
class UrlStorage private constructor() {

    /** The event being created or edited. */
    @JvmField
    var info: Event = Event()

    companion object {
        @JvmField
        val instance = UrlStorage()

        @JvmStatic
        fun getInstance(): UrlStorage = instance
    }
}
