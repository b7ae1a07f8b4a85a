/*
 * Keeps cached events as one JSON list in the shared events preferences and applies batches of
 * change operations to it. update reads the current list through getAll, edits it in memory and
 * writes it back once with saveEvents. If the stored JSON cannot be parsed, getAll zeroes a sync
 * timestamp in the default preferences and empties the store.
 */
package com.zendanex.itraffic.repository.persistance

import androidx.core.content.edit
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zendanex.itraffic.events.entities.Event
import com.zendanex.itraffic.events.entities.EventWithOperation
import com.zendanex.msgproxyserver.entity.DataChangeOperation
import repository.DataRepository
import destination.DestinationInfo
import androidx.preference.PreferenceManager

class EventStore: DataRepository<DestinationInfo, Any?> {
    lateinit var preferences: EventsPreferences
    /**
     * Getter on the lateinit field, so it still throws if preferences has not been assigned.
     */
    private val storage get() = preferences

    override fun get(id: Int): DestinationInfo? {
        return getAll().find {it.id == id}
    }

    fun saveEvents(eventList: List<Event>){
        val eventsAsString = Gson().toJson(eventList)
        storage.preferences.edit{
            this.putString("EVENTS_KEY", eventsAsString)
        }
    }

    override fun getAll(): MutableList<Event> {
        val eventsAsString = storage.preferences.getString("EVENTS_KEY", null)
        val eventListType = object: TypeToken<ArrayList<Event>>() {}.type

        return if(eventsAsString != null) {
            try {
                // fromJson can return null, for example for a stored JSON null, which falls back
                // to an empty list.
                val events: MutableList<Event>? = Gson().fromJson(eventsAsString, eventListType)
                events ?: ArrayList()
            } catch (e: Exception) {
                // If the stored events can't be parsed, reset the sync timestamp and clear the store
                val prefs = PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.appContext)
                // The timestamp lives in the default preferences, not the events_repo file, so two
                // separate stores are reset together.
                prefs.edit {
                    this.putInt("EVENT_SYNC_LAST_TIMESTAMP_1", 0)
                }
                saveEvents(ArrayList())

                ArrayList()
            }
        } else {
            ArrayList()
        }
    }

    /**
     * Each entry first removes every stored event with its id, and ADD or UPDATE then appends the
     * new version, so any other operation acts as a delete. Example: stored [A(1), B(2)] with
     * UPDATE of A'(1) gives [B(2), A'(1)], moving updated events to the end.
     */
    override fun update(updated: List<Any?>) {
        val currentEvents: MutableList<Event> = getAll()
        val eventsWithOperations = updated as List<EventWithOperation>

        eventsWithOperations.forEach {
            // UNKNOWN and NONE entries leave the stored events untouched.
            if( it.dataChangeOperation == DataChangeOperation.UNKNOWN || it.dataChangeOperation == DataChangeOperation.NONE){
                return@forEach
            }
            val eventId = it.event.id

            // The loop removes all duplicates of this id as well, not just the first match.
            val iterator: MutableIterator<Event> = currentEvents.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (event.id == eventId) {
                    iterator.remove()
                }
            }
            if((it.dataChangeOperation == DataChangeOperation.ADD) || (it.dataChangeOperation == DataChangeOperation.UPDATE)) {
                currentEvents.add(it.event)
            }
        }
        
        // Written once after the whole batch, so a later entry for the same id overrides an
        // earlier one.
        saveEvents(currentEvents)
    }

}
