package app.util3

/**
 * An item of a [UniqueItemList]: its key must be unique within the list.
 */
interface KeyedItem {
    fun key(): String

    fun isFlagged(): Boolean
}
