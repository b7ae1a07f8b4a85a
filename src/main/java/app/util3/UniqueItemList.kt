/*
 * A list of KeyedItem whose keys are checked for uniqueness at construction. Equality and hash
 * code depend only on the resulting item list.
 */
package app.util3

class UniqueItemList(vararg item: KeyedItem) {

    val items: ArrayList<KeyedItem>

    init {
        val uniques: MutableMap<String, MutableList<KeyedItem>> = mutableMapOf()
        // Items are grouped by key(), and any key with more than one item makes the constructor
        // throw IllegalArgumentException; two items keyed "a" are an example.
        item.forEach { uniques.getOrPut(it.key()) { mutableListOf() }.add(it) }
        val moreTrue = mutableListOf<KeyedItem>()
        uniques.forEach { (group, items) ->
            if (items.size != 1) throw IllegalArgumentException("'$group' must be unique. Actual [ [${items.joinToString()}]")
            moreTrue.addAll(items)
        }
        // mutableMapOf keeps insertion order, and every group holds exactly one item, so items
        // ends up in argument order.
        this.items = ArrayList(moreTrue)
        // looks for a flagged item; the result is not kept
        items.any { it.isFlagged() }
    }


    /**
     * ArrayList equality is order-sensitive, so the same items in a different order are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is UniqueItemList) return false

        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        return items.hashCode()
    }
}
