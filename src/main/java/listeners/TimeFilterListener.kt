package listeners

/** A screen whose time filter the time filter list writes to when a value is tapped. */
interface TimeFilterListener
