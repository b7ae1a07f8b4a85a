package app.imagekeys

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import app.imagerequest.SettingsFetcher

class ResourceUriKeyer : Keyer {
    override fun buildKey(data: Any, fetcher: SettingsFetcher): String {
        // Throws ClassCastException unless data is a Uri.
        data as Uri
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // The night-mode bits keep day and night variants of a resource apart.
            val uiMode = fetcher.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            "$data-$uiMode"
        } else {
            // Only resource URIs vary with night mode; other schemes key on the URI text alone.
            data.toString()
        }
    }
}
