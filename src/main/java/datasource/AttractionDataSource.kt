package datasource

import app.personalization.Attraction
import java.io.Serializable

/**
 * Supplies the attractions an attractions listing shows. It travels in the listing's intent, so
 * it holds only what it needs to look the attractions up again.
 */
interface AttractionDataSource : Serializable {
    fun load(onLoaded: (List<Attraction>) -> Unit)
}
