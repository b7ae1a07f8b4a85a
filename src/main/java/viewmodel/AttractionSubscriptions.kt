package viewmodel

import app.personalization2.PersonalizationModel
import app.personalization2.SubscribeAttractionJob
import app.personalization2.UnsubscribeAttractionJob

/** Tells the backend that the user added or removed an attraction from the favourites. */
internal class AttractionSubscriptions(private val model: PersonalizationModel) {
    suspend fun subscribe(attractionId: Int) = SubscribeAttractionJob(model, attractionId)()

    suspend fun unsubscribe(attractionId: Int) = UnsubscribeAttractionJob(model, attractionId)()
}
