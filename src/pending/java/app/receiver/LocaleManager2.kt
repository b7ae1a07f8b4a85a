package app.receiver

import android.content.Context
import applocale.AppLocaleStore
import org.greenrobot.eventbus.Subscribe
import events.AppEnteredForegroundEvent
import localelist.ConfigurationLocales

object LocaleManager2 {
    @JvmStatic
    fun currentLanguageTag(context: Context): String? {
        val locale = AppLocaleStore
            .getApplicationLocales()
            .let { list ->
                if (list.localeList.isEmpty()) {
                    ConfigurationLocales.getLocales(context.resources.configuration).localeList.get(0)
                } else {
                    list.localeList.get(0)
                }
            }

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
