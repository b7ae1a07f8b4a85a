package app.share

import android.net.Uri
import android.util.Log
import app.analytics.AnalyticsTracker
import app.logging.AppLogger

suspend fun sharedObjectCoroutine(
    shareUrlHandler: ShareHelper,
    fullUrl: String,
    onResult: (String, SearchTarget?) -> Unit
) {

    // Any failure, including one thrown from onResult, is logged and reported as a null target.
    try {
        // A last path segment of "navigate" means a shared route and is checked before the geo:
        // scheme.
        val shareObject = if (Uri.parse(fullUrl).lastPathSegment == "navigate") {
            ShareHelper.parseRouteShare(fullUrl)
        } else {
            if (fullUrl.startsWith("geo:"))  {
                AnalyticsTracker.instance.trackOpenAppFromOutside("Whatsapp")
                shareUrlHandler.resolveShareLink(fullUrl)
            } else {
                AnalyticsTracker.instance.trackOpenAppFromOutside("Sharing")
                shareUrlHandler.parseGeoShare(fullUrl)
            }
        }
        onResult(fullUrl, shareObject)
    } catch (e: Exception) {
        AppLogger.warn("share opening failed", "(exception)(general try catch)\n fullUrl=$fullUrl Exception ${Log.getStackTraceString(e)}" )
        AppLogger.error("share opening failed", e)
        onResult(fullUrl, null)
    }
}
