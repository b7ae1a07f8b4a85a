/*
 * Keeps the whole list of event categories as one Gson-encoded JSON string in the shared events
 * preferences, decoding it on every read and replacing it on every write.
 */
package com.zendanex.itraffic.repository.persistance

import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zendanex.itraffic.events.entities.EventCategory
import repository.DataRepository

class EventCategoryStore: DataRepository<EventCategory, EventCategory> {
    /**
     * Must be assigned before any call, or the first access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferences: EventsPreferences

    /**
     * Decodes the full list on each lookup and returns the first category with that id, or null
     * when none matches.
     */
    override fun get(id: Int): EventCategory? {
        val all =  getAll()
        return all.find {it.id == id }
    }

    override fun getAll(): List<EventCategory> {
        val eventsCategoriesAsString = preferences.preferences.getString("EVENTS_CATEGORIES_KEY", null)
        val eventListType = object: TypeToken<ArrayList<EventCategory>>() {}.type

        // A missing key yields an empty list; malformed JSON is not caught and the Gson exception
        // propagates.
        return if (eventsCategoriesAsString != null) {
            Gson().fromJson(eventsCategoriesAsString, eventListType)
        } else {
            ArrayList()
        }
    }

    /**
     * Overwrites the stored list as a whole; categories left out of the argument are dropped.
     */
    override fun update(updated: List<EventCategory>) {
        val eventsCategoriesAsString = Gson().toJson(updated)
        preferences.preferences.edit {
            this.putString("EVENTS_CATEGORIES_KEY", eventsCategoriesAsString)
        }
    }
}
