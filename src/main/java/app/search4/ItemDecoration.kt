package app.search4

import com.zendanex.msgcommons.entity.Destination2

/**
 * What a search screen asks of its search manager: run a search, stop it, and give the
 * destinations it searches over. Search screens hand it to one another in their intents, so it is
 * Serializable (its jobs and scopes are transient).
 */
interface ItemDecoration : java.io.Serializable {
    fun cancel()

    fun getResults(): List<Destination2>

    fun limitResults(maxResults: Int): List<Destination2>

    fun searchDestinations(text: String, delay: Long, callback: (String, List<Destination2>) -> Unit)
}
