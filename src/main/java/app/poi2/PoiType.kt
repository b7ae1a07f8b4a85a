/*
 * Describes a point-of-interest type with English and Arabic names. Its string form is the name
 * matching the default locale.
 */
package app.poi2

import destination.DestinationInfo
import java.util.Locale

class PoiType(
    override val id: Int,
    val categoryId: Int,
    val englishName: String,
    val arabicName: String,
    val iconBytes: ByteArray?,
) : DestinationInfo {
    override fun toString(): String {
        return getLocalizedName()
    }

    /**
     * Any language other than Arabic gets the English name.
     */
    fun getLocalizedName() = if ("ar" == Locale.getDefault().language) arabicName else englishName
}
