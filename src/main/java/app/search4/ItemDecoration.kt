package app.search4

import com.zendanex.msgcommons.entity.Destination2

/**
 * What a search screen asks of its search manager: run a search, stop it, and give the
 * destinations it searches over.
 */
interface ItemDecoration {
    fun cancel()

    fun getResults(): List<Destination2>

    fun limitResults(maxResults: Int): List<Destination2>

    fun searchDestinations(text: String, delay: Long, callback: (String, List<Destination2>) -> Unit)
}
