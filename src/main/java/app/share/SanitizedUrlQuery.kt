/*
 * Parses a query string, storing each value via addSanitizedEntry instead of the base sanitizing.
 */
package app.share

import android.net.UrlQuerySanitizer

class SanitizedUrlQuery(queryString: String) : UrlQuerySanitizer(queryString) {
    override fun parseEntry(parameter: String, value: String) {
        super.addSanitizedEntry(parameter, value)
    }
}
