package app.search4

import com.zendanex.msgcommons.entity.Destination

/**
 * What a search screen asks of its search manager: run a search, stop it, and give the
 * destinations it searches over. Search screens hand it to one another in their intents, so it is
 * Serializable (its jobs and scopes are transient).
 */
interface ItemDecoration : java.io.Serializable {
    fun cancel()

    fun getResults(): List<Destination>

    fun limitResults(maxResults: Int): List<Destination>

    fun searchDestinations(text: String, delay: Long, callback: (String, List<Destination>) -> Unit)
}
