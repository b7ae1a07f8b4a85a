package parking

/** A car park as the parking list binds it: the app's parking entity. */
typealias Parking = app.user.model.DataChange

/** The car park's label outside Arabic: its display name. */
val Parking.label: String?
    get() = displayName
