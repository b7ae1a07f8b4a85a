/*
 * Forwards each Attraction it is invoked with, unchanged, to the wrapped callback.
 */
package app.tabs

import app.personalization.Attraction

class AttractionIdCallback(
    val callback: (Attraction) -> Unit
) : Function1<Attraction, Unit> {
    override fun invoke(attraction: Attraction) {
        callback(attraction)
    }
}
