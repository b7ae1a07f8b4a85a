/*
 * Reports and applies the app's language choice. currentAppLanguage maps the first AppCompat
 * per-app locale to AR, EN or SYSTEM, and isArabicSelected reads the per-app locales, falling back
 * to the first system locale when none is set. applyLanguage posts a LanguageChangedEvent and
 * pushes the matching language code into the DataManager workers. It then forces a prefetch and
 * updates the localized resources, the analytics log and the speed-camera sound setting.
 */
package app.receiver

import androidx.core.app.LocaleManagerCompat
import androidauto.LocalizedResources
import app.analytics.AnalyticsTracker
import app.info.AppVersionInfo
import androidx.appcompat.app.AppCompatDelegate
import events.LanguageChangedEvent
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.data.DataManager
import com.zendanex.itraffic.language.AppLangChoice
import org.greenrobot.eventbus.EventBus
import language.LanguageHelper
import sound.SpeedCameraSounds

object AppLanguageHelper {

    @JvmStatic
    fun currentAppLanguage(): AppLangChoice {
        val locales = AppCompatDelegate.getApplicationLocales()
        if (locales.isEmpty()) return AppLangChoice.SYSTEM
        // Only the language part of the locale is checked, so a per-app locale of en-GB gives "en"
        // and maps to EN. A null first locale, or any other language, gives SYSTEM.
        val tag = locales.get(0)?.language ?: return AppLangChoice.SYSTEM
        return when {
            tag.lowercase().startsWith("ar") -> AppLangChoice.AR
            tag.lowercase().startsWith("en") -> AppLangChoice.EN
            else -> AppLangChoice.SYSTEM
        }
    }

    @JvmStatic
    fun isArabicSelected(): Boolean {
        val appLocale = LocaleManagerCompat.getApplicationLocales(ConsumerItrafficApp.instance).let {
            // The first system locale may be null, and then the safe call on the return line
            // yields false.
            if (it.isEmpty()) LocaleManagerCompat.getSystemLocales(ConsumerItrafficApp.instance).get(0)
            else it.get(0)
        }
        // The prefix match ignores case, so only a language starting with "ar" counts as Arabic.
        return appLocale?.language?.startsWith("ar", true) == true
    }

    @JvmStatic
    fun applyLanguage(isArabic: Boolean) {
        EventBus.getDefault().post(LanguageChangedEvent())
        DataManager.eventsWorker.url = AppVersionInfo.languageCode(isArabic)
        DataManager.poiWorker.restServicesLanguagePart = AppVersionInfo.languageCode(isArabic)
        DataManager.promotionsWorker.languagePart = AppVersionInfo.languageCode(isArabic)
        DataManager.searchWorker.languageCode = AppVersionInfo.languageCode(isArabic)
        DataManager.analyticsWorker.nightMode = isArabic
        DataManager.analyticsWorker.restServicesLanguagePart = AppVersionInfo.languageCode(isArabic)
        DataManager.bookmarkWorker.languageCode = AppVersionInfo.languageCode(isArabic)
        DataManager.prayerWorker.restServicesLanguagePart = AppVersionInfo.languageCode(isArabic)
        // The flag is set before prefetchData runs, so the prefetch it starts already sees it,
        // along with the language parts assigned above.
        DataManager.forcePrefetch = true
        DataManager.prefetchData()

        LanguageHelper.applyLanguage()
        LocalizedResources.isArabic = isArabic

        // Analytics gets a readable language name rather than the code, and the place is always
        // recorded as "Splash".
        val lang = if (isArabic) "Arabic" else "English"
        AnalyticsTracker.logEvent(
            "language_change",
            mapOf(
                "new_language" to lang,
                "place" to "Splash"
            ),
            System.currentTimeMillis()
        )

        SpeedCameraSounds.useArabic = isArabic
    }
}
