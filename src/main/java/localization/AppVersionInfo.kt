package localization

/**
 * The language segment the backend's paths take: "ar" for Arabic, else "en".
 */
object AppVersionInfo {
    @JvmStatic
    fun arabicOrEnglish(isArabic: Boolean): String = if (isArabic) "ar" else "en"

    @JvmStatic
    fun languageCode(isArabic: Boolean): String = arabicOrEnglish(isArabic)
}
