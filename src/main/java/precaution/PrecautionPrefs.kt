package precaution

import android.content.Context
import com.zendanex.itraffic.msgmaps.map.Security.PrecautionResult

/**
 * The precautions container the server last sent (its version, key and discard flag), kept in its
 * own shared preferences. The HTTP client reads the discard flag again after each save.
 */
class PrecautionPrefs private constructor(val context: Context) {

    val prefsName = "precaution_prefs"

    /** Set by each save, so the next reader reloads [discarded] from the preferences. */
    @Volatile
    var needsReload = true

    @Volatile
    var discarded = false

    fun getString(key: String): String? =
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, null)

    fun putString(key: String, value: String?) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }

    /** Stores a container; a missing discard flag keeps pinning on. */
    fun save(result: PrecautionResult) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
            .putString("precaution_container_version", result.kv)
            .putString("precaution_key", result.k)
            .putBoolean("precaution_discard_key", result.d ?: false)
            .apply()
        needsReload = true
    }

    companion object {
        @Volatile
        private var instance: PrecautionPrefs? = null

        @JvmStatic
        fun getInstance(context: Context): PrecautionPrefs =
            instance ?: synchronized(this) {
                instance ?: PrecautionPrefs(context.applicationContext).also { instance = it }
            }
    }
}
