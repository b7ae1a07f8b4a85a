/*
 * Maps the app's language to one of two map languages and writes navigation log lines through
 * AppLogger.
 */
package app.navigation.utils

import androidx.core.app.LocaleManagerCompat
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.msgmaps.map.constants.MapLanguage
import app.logging.AppLogger

object MapLanguages {

    /**
     * Returns ARABIC when the current locale's language starts with "ar", otherwise ENGLISH
     */
    fun getCurrentLanguage(): MapLanguage {
        val ctx = ConsumerItrafficApp.getContext()
        val locales = LocaleManagerCompat.getApplicationLocales(ctx)
        // Per-app locales take priority, and with none set the first system locale is used. The
        // "ar" prefix match ignores case, and a null locale falls back to ENGLISH.
        val currentLocale = if (locales.isEmpty) {
            LocaleManagerCompat.getSystemLocales(ctx)[0]
        } else {
            locales[0]
        }

        val mapLanguage =
            if (currentLocale?.language?.startsWith("ar", true) == true)
                MapLanguage.ARABIC
            else
                MapLanguage.ENGLISH

        return mapLanguage
    }

    fun logNavigation(message: String) {
        AppLogger.log(pushLog = false, folderName = "navigation", fileName = "navigationLog", line = message)
    }

}
