/*
 * Gives the app's current language as a lowercase tag. It also holds a language change and its
 * callback until the app returns to the foreground; the EventBus foreground event then runs that
 * callback with the language.
 */
package app.receiver

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.ConfigurationCompat
import org.greenrobot.eventbus.Subscribe
import events.AppEnteredForegroundEvent

object LanguageChangeTracker {
    @JvmStatic
    fun currentLanguageTag(context: Context): String? {
        val locale = AppCompatDelegate
            .getApplicationLocales()
            .let { list ->
                if (list.isEmpty()) {
                    // With no per-app locale set, the first locale of the device configuration is
                    // used instead.
                    ConfigurationCompat.getLocales(context.resources.configuration).get(0)
                } else {
                    list.get(0)
                }
            }

        // Example: a locale for English (United States) gives "en-US", which becomes "en-us". A
        // null locale gives null.
        return locale?.toLanguageTag()?.lowercase()
    }

    @JvmField
    var currentLanguage: String? = null
    @JvmField
    var pendingLanguage: String? = null
    @JvmField
    var pendingCallback: ((String?) -> Unit)? = null

    @Subscribe
    fun onAppEnteredForeground(event: AppEnteredForegroundEvent) {
        // Runs once per deferred change, because both fields are cleared after the call. A pending
        // language with no callback is simply dropped.
        pendingLanguage?.let { lang ->
            pendingCallback?.invoke(lang)
            pendingLanguage = null
            pendingCallback = null
        }
    }
}
