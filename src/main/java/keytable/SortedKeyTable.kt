package keytable

/**
 * A table whose [keys] are sorted ascending; the first entries.size keys are in use.
 */
class SortedKeyTable(
    @JvmField val keys: IntArray,
    @JvmField val entries: List<Any?>
)
