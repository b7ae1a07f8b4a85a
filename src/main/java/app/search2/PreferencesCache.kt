/*
 * Stores values as Gson JSON strings in one private SharedPreferences file, under keys the caller
 * passes to save. Saving null removes the key instead of writing anything.
 */
package app.search2

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

class PreferencesCache<T>(
    context: Context,
    val type: Class<T>
) {

    /**
     * Every instance opens the same file name, so keys must be unique across all caches.
     */
    val preferences: SharedPreferences = context.getSharedPreferences(PREFERENCES_KEY, Context.MODE_PRIVATE)
    val gson = Gson()

    fun save(
        content: T,
        preferencesKey: String
    ) {
        if (content == null) {
            preferences.edit().remove(preferencesKey).apply()
        } else {
            val data = gson.toJson(content)
            // apply updates the in-memory preferences at once and writes to disk asynchronously.
            preferences.edit().putString(preferencesKey, data).apply()
        }
    }

    companion object {
        private const val PREFERENCES_KEY = "app_preferences"
    }
}
