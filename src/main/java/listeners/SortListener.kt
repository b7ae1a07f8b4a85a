package listeners

/** A screen whose sort order the sort list writes to when a value is tapped. */
interface SortListener
