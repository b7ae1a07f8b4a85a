package localization

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.LocaleManagerCompat
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.msgproxyserver.entity.TextWithLocale

/**
 * Picks one text out of a set of texts tagged with their locale code (1 Arabic, 0 English).
 */
object InstructionText {
    const val ARABIC = 1
    const val ENGLISH = 0

    private fun textFor(texts: Set<TextWithLocale>?, locale: Int): String =
        texts?.firstOrNull { it.locale == locale }?.text ?: ""

    @JvmStatic
    fun arabicText(texts: Set<TextWithLocale>?): String = textFor(texts, ARABIC)

    @JvmStatic
    fun englishText(texts: Set<TextWithLocale>?): String = textFor(texts, ENGLISH)

    /** The Arabic or the English text, by the app's current language (as [getLocalizedName]). */
    @JvmStatic
    fun getTextBasedOnCurrentLocale(arabic: String?, english: String?): String {
        val appLocales = AppCompatDelegate.getApplicationLocales()
        val locale = if (!appLocales.isEmpty) appLocales[0]
        else ConsumerItrafficApp.context?.let { LocaleManagerCompat.getSystemLocales(it)[0] }
        val isArabic = locale?.language?.startsWith("ar", ignoreCase = true) == true
        return (if (isArabic) arabic else english) ?: ""
    }

    /** The text in the app's current language: the application locale, else the system one. */
    @JvmStatic
    fun getLocalizedName(texts: Set<TextWithLocale>?): String {
        val appLocales = AppCompatDelegate.getApplicationLocales()
        val locale = if (!appLocales.isEmpty) appLocales[0]
        else ConsumerItrafficApp.context?.let { LocaleManagerCompat.getSystemLocales(it)[0] }
        val arabic = locale?.language?.startsWith("ar", ignoreCase = true) == true
        return if (arabic) arabicText(texts) else englishText(texts)
    }

    /** True when one of the words starts with the query, e.g. "waq" in ["souq", "waqif"]. */
    @JvmStatic
    fun matchesAnyToken(query: String, tokens: Array<String>): Boolean = tokens.any { it.startsWith(query) }
}
