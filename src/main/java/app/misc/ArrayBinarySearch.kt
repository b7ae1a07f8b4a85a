package app.misc

/**
 * Empty arrays and binary search in sorted arrays.
 */
object ArrayBinarySearch {
    @JvmField
    val EMPTY_INTS = IntArray(0)
    @JvmField
    val EMPTY_LONGS = LongArray(0)
    @JvmField
    val EMPTY_OBJECTS = arrayOfNulls<Any?>(0)


    /**
     * Searches only the first arrayLen elements, which must be sorted ascending. It returns the
     * index of a match, or -(insertion point) - 1 on a miss.
     */
    @JvmStatic
    fun binarySearchInts(arrayLen: Int, key: Int, array: IntArray): Int {
        // Perform binary search
        var low = 0
        var high = arrayLen - 1

        while (low <= high) {
            // ushr 1 keeps the midpoint right even when low + high overflows Int.
            val mid = (low + high) ushr 1
            val midVal = array[mid]
            if (midVal < key)
                low = mid + 1
            else if (midVal > key)
                high = mid - 1
            else
                return mid // key found
        }
        // low.inv() is -(low + 1), so a miss is always negative; insertion point 2 gives -3.
        return low.inv() // key not found
    }

    /**
     * Same contract as binarySearchInts, for longs.
     */
    @JvmStatic
    fun binarySearchLongs(array: LongArray, arrayLen: Int, key: Long): Int {
        // Perform binary search
        var low = 0
        var high = arrayLen - 1

        while (low <= high) {
            val mid = (low + high) ushr 1
            val midVal = array[mid]
            if (midVal < key)
                low = mid + 1
            else if (midVal > key)
                high = mid - 1
            else
                return mid // key found
        }
        return low.inv() // key not found
    }
}
