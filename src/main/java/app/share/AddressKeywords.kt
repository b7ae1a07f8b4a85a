/*
 * Holds English and Arabic keywords for zone, street and house numbers, plus ShareParser helpers
 * for shared text. keywordPattern joins a keyword list into one case-insensitive regex: a keyword,
 * then an optional separator, then a number. SynonymTokenizer and WordBoundaryWrapper shape each
 * keyword inside it. parseCoordinate pulls a "lat, lng(label)" pair out of text, and toDestination
 * turns that pair into a SHARED Destination.
 */
package app.share

import android.content.Context
import com.zendanex.itraffic.R
import com.zendanex.itraffic.utils.NavigationUtils
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.DestinationType
import com.zendanex.msgcommons.entity.GeoPoint
import java.util.regex.Pattern

object AddressKeywords {
    val zoneKeywords = listOf(
        "zone", "area", "zone no", "area no","منطقة","رقم المنطقة","المنطقة","منطقه","رقم المنطقه","المنطقه"
    )
    val streetKeywords = listOf(
        "street", "road", "st", "str", "st no", "str no", "street no", "road no","شارع","الشارع","رقم الشارع"
    )
    val houseKeywords = listOf(
        "house",
        "house no",
        "building",
        "home",
        "bldg",
        "bdg",
        "bldg no",
        "bdg no",
        "building no",
        "home no",
        "مبنى",
        "المبنى",
        "رقم المبنى"
    )

    object ShareParser {
        // A null label falls back to the shared_location string, and that one label fills both
        // text fields. Distance becomes -1 when NavigationUtils.distanceToEntity returns null.
        fun LabeledCoordinate.toDestination(context: Context): Destination {
            val point = GeoPoint(latitude, longitude)
            val label = label ?: context.getString(R.string.shared_location)
            return Destination(
                -1,
                DestinationType.SHARED,
                NavigationUtils.distanceToEntity(point.asLatLng()) ?: -1,
                point,
                label,
                label,
                false,
                null
            )
        }

        // Example: for ["st no"] the fragment is \bst\b\s+\bno\b, so "St No: 12" matches with
        // group 1 "St No" and group 2 "12". Alternatives are tried in list order, so a shorter
        // keyword such as "st" is tried before "st no".
        fun keywordPattern(keywords: List<String>): Regex {
            val joined = keywords.joinToString("|", transform = SynonymTokenizer.instance)
            return Regex("""(?i)($joined)\s*[^a-zA-Z\d]?\s*(\d+)""")
        }

        object SynonymTokenizer {
            /**
             * Splits on single spaces, wraps each word in word boundaries and lets any run of
             * whitespace sit between the words.
             */
            val instance: (String) -> String = { synonym ->
                synonym.split(" ").joinToString(separator = "\\s+", transform = WordBoundaryWrapper.instance)
            }
        }

        // Prefers the second coordinate found; the first one is used only if both its parts are nonzero.
        fun parseCoordinate(text: String): LabeledCoordinate? {

            // Group 1 is latitude, group 3 longitude and group 5 an optional label in parentheses
            // right after the longitude; groups 2 and 4 only capture decimal parts.
            val geoRegex = Pattern.compile("""(-?\d+(\.\d+)?),\s*(-?\d+(\.\d+)?)(?:\(([^)]+)\))?""")

            var firstMatch: LabeledCoordinate? = null
            var secondMatch: LabeledCoordinate? = null

            val matcher = geoRegex.matcher(text)

            // The loop stops after two matches, so any later coordinates in the text are ignored.
            while (matcher.find()) {
                // The !! calls hold because groups 1 and 3 are required by the pattern, and their
                // digits always parse as Double.
                val lat = matcher.group(1)!!.toDouble()
                val lng = matcher.group(3)!!.toDouble()
                val label = matcher.group(5)

                val current = LabeledCoordinate(lat, lng, label)

                if (firstMatch == null) {
                    firstMatch = current
                } else {
                    secondMatch = current
                    break
                }
            }

            // A second match is returned without any zero check. Text "10, 20" alone gives (10.0,
            // 20.0, null), while "0, 20" alone gives null.
            if (secondMatch != null) return secondMatch
            if (firstMatch != null && firstMatch.latitude != 0.0 && firstMatch.longitude != 0.0) return firstMatch

            return null
        }

    }
}
