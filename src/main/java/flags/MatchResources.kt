package flags

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.flags.FlagResources
import com.zendanex.itraffic.R
import java.util.Locale

/** Flags, stadium pictures and date language for the match shown on an attraction. */
object MatchResources {
    /** The team's flag by its code (upper-cased with English rules); the generic flag otherwise. */
    fun flagRes(teamCode: String?): Int =
        teamCode?.let { FlagResources.resourceIds[it.uppercase(Locale.ENGLISH)] } ?: R.drawable.ic_generic_flag

    /** The stadium's picture by name; null when the app bundles none for it. */
    fun stadiumImageRes(stadiumName: String?): Int? =
        stadiumName?.let { stadiumImages[it.uppercase(Locale.ENGLISH)] }

    /** Match dates follow the app's language: Arabic when it is set to Arabic, else English. */
    fun dateLocale(): Locale {
        val appLocales: LocaleListCompat = AppCompatDelegate.getApplicationLocales()
        val language = if (!appLocales.isEmpty) appLocales.get(0)?.language else Locale.getDefault().language
        return if (language == "ar") Locale("ar") else Locale.ENGLISH
    }

    /** The app bundles no stadium pictures. */
    private val stadiumImages: Map<String, Int> = emptyMap()
}
