package lists

/** A read-only list holding just this one item. */
fun <T> T.listOfOne(): List<T> = listOf(this)
