package app.events

/** A car park row that ParkingDestinationBinder fills. */
interface ParkingItemView {
    fun setName(name: String)

    /** Empties what the row showed for another car park. */
    fun clear()

    fun setLabel(label: String?)

    /** The badge shows the priority number on the given colour resource. */
    fun setBadge(priority: Int, colorRes: Int)

    fun setPrimaryInfo(value: String, unit: String?)

    fun setSecondaryInfo(value: String, unit: String?)
}
