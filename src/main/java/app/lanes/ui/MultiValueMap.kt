package app.lanes.ui

import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet

// Either wraps a list of raw lanes containers (posted as a sticky event), or maps each key
// to a single value or to a set of values.
class MultiValueMap {

    /**
     * A List from the list constructor, else a MutableScatterMap; the mutators cast to the map and
     * need the no-arg constructor.
     */
    val map: Any?

    constructor(map: List<*>?) {
        this.map = map
    }

    constructor() {
        map = MutableScatterMap<Any, Any>()
    }

    fun put(key: Any, value: Any) {
        val map = this.map as MutableScatterMap<Any, Any>
        val prev = map[key]
        // A value is stored directly until a different instance arrives; both then move into a
        // set.
        when (prev) {
            null -> map[key] = value
            is MutableScatterSet<*> -> {
                val values = prev as MutableScatterSet<Any>
                values.add(value)
            }
            else -> // single entry so far
                if (prev === value) // same instance already stored
                    map[key] = prev
                else // more than one entry now
                    map[key] = MutableScatterSet<Any>().apply {
                        add(prev)
                        add(value)
                    }
        }
    }

    fun remove(key: Any, value: Any): Boolean {
        val map = this.map as MutableScatterMap<Any, Any>
        val prev = map[key] ?: return false
        return when (prev) {
            is MutableScatterSet<*> -> {
                val values = prev as MutableScatterSet<Any>
                val removed = values.remove(value)
                // Dropping emptied sets keeps no key mapped to an empty set.
                if (removed && values.isEmpty()) {
                    map.remove(key)
                }
                removed
            }
            else -> // at most one entry
                if (prev == value) {
                    map.remove(key)
                    true
                } else {
                    false
                }
        }
    }

    fun removeValue(value: Any) {
        val map = this.map as MutableScatterMap<Any, Any>
        // Single entries match by identity here, by equality in remove; an emptied set removes its
        // key.
        map.removeIf { _, entry ->
                when (entry) {
                    is MutableScatterSet<*> -> {
                        val values = entry as MutableScatterSet<Any>
                        values.remove(value)
                        values.isEmpty()
                    }
                    else -> entry === value
                }
        }
    }
}
