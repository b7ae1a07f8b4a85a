package util

import android.widget.ImageView
import app.model.AttractionCellBinder

/** A match time as the cells show it, e.g. "07:30 PM", in the app's language. */
fun Long.formatTime(): String = AttractionCellBinder.formatTime(this)

/** The flag of a team's country code, or the generic flag when the code is null or unknown. */
fun String?.getFlagResource(): Int = AttractionCellBinder.getFlagResource(this)

/** The flag drawn for a group name, or null when the group has none. */
fun String?.mapFlag(): Int? = AttractionCellBinder.findFlagResource(this)

/** Shows the flag of a team's country code. */
fun ImageView.setFlag(countryCode: String?) = AttractionCellBinder.setFlag(this, countryCode)

/** The app's language for dates: Arabic or English. */
fun currentLocale(): java.util.Locale = AttractionCellBinder.currentLocale()
