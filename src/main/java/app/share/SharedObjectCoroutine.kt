/*
 * Turns a shared URL into a SearchTarget and reports it through onResult, passing null if anything
 * throws. URLs whose last path segment is navigate are parsed as routes. geo: URLs and all other
 * URLs are tracked under different analytics labels and resolved by ShareUrlHandler.
 */
package app.share

import android.net.Uri
import android.util.Log
import app.analytics.AnalyticsTracker
import app.logging.AppLogger

suspend fun sharedObjectCoroutine(
    shareUrlHandler: ShareUrlHandler,
    fullUrl: String,
    onResult: (String, SearchTarget?) -> Unit
) {

    try {
        val shareObject = if (Uri.parse(fullUrl).lastPathSegment == "navigate") {
            ShareUrlHandler.parseRouteShare(fullUrl)
        } else {
            if (fullUrl.startsWith("geo:"))  {
                AnalyticsTracker.trackOpenAppFromOutside("Whatsapp")
                ShareUrlHandler.resolveShareLink(shareUrlHandler, fullUrl)
            } else {
                AnalyticsTracker.trackOpenAppFromOutside("Sharing")
                ShareUrlHandler.parseGeoShare(shareUrlHandler, fullUrl)
            }
        }
        // onResult runs inside the try, so if it throws, the catch calls it a second time with
        // null.
        onResult(fullUrl, shareObject)
    } catch (e: Exception) {
        AppLogger.warn("share opening failed", "(exception)(general try catch)\n fullUrl=$fullUrl Exception ${Log.getStackTraceString(e)}" )
        AppLogger.error("share opening failed", e)
        onResult(fullUrl, null)
    }
}
