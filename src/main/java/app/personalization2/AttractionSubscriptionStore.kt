/*
 * Saves and reads the subscribed attraction ids as a string set in shared preferences; preferences
 * must be assigned before either method runs.
 */
package app.personalization2

import android.content.SharedPreferences

import java.util.ArrayList

class AttractionSubscriptionStore {
    lateinit var preferences: SharedPreferences

    fun getSubscribedIds(): List<Int> {
        val channelIds = ArrayList<Int>()
        // With no saved set the result is an empty list, and each stored entry must parse as an
        // Int or toInt throws.
        val set = preferences.getStringSet(PREF_KEY, null) ?: return emptyList()
        for (s in set) {
            channelIds.add(s.toInt())
        }
        return channelIds.toList()
    }

    fun saveSubscribedIds(list: List<Int>) {
        val v = list.map { it.toString() }.toSet()
        preferences.edit().putStringSet(PREF_KEY, v).commit()
    }

    companion object {
        private const val PREF_KEY = "SUB_KEY"
    }
}
