/*
 * Keeps distinct Long values in an array that grows as needed; size counts the used front of
 * elements, and any slots past size are spare capacity.
 */
package app.collections

class LongArraySet {
    var size = 0
    var elements = LongArray(0)

    fun add(element: Long) {
        if (!contains(element)) {
            val index = size
            if (index >= elements.size) {
                // Capacity goes from 0 to 1, then 2, 4 and 8, doubling each time the array fills.
                val newCapacity = maxOf(index + 1, elements.size * 2)
                elements = elements.copyOf(newCapacity)
            }
            elements[index] = element
            if (index >= size) { size = index + 1 }
        }
    }

    fun contains(element: Long): Boolean {
        for (i in 0 until size) {
            if (elements[i] == element) { return true }
        }
        return false
    }

    fun removeAt(index: Int) {
        if (index < size) {
            for (i in index until size - 1) { elements[i] = elements[i + 1] }
            size--
        }
    }
}
