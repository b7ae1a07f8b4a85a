package com.zendanex.itraffic.repository.persistance

import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zendanex.itraffic.events.entities.EventCategory
import datarepository.DataRepository
import destination.DestinationInfo

class EventCategoryStore: DataRepository {
    private lateinit var storage: EventsPreferences

    /**
     * Scans the whole decoded list. Returns null when no category has the id.
     */
    override fun get(id: Int): DestinationInfo? {
        val all =  getAll()
        return all.find {it.id == id }
    }

    /**
     * Returns an empty list when nothing has been stored yet.
     */
    override fun getAll(): List<EventCategory> {
        val eventsCategoriesAsString = storage.preferences.getString("EVENTS_CATEGORIES_KEY", null)
        val eventListType = object: TypeToken<ArrayList<EventCategory>>() {}.type

        return if (eventsCategoriesAsString != null) {
            Gson().fromJson(eventsCategoriesAsString, eventListType)
        } else {
            ArrayList()
        }
    }

    /**
     * Replaces the whole stored list with Gson's serialization of the items as given.
     */
    override fun update(updated: List<*>) {
        val eventsCategoriesAsString = Gson().toJson(updated)
        storage.preferences.edit {
            this.putString("EVENTS_CATEGORIES_KEY", eventsCategoriesAsString)
        }
    }
}
