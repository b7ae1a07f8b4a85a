/*
 * On each lifecycle start, this reads the current language tag and compares it with the one stored
 * in LanguageChangeTracker. When the tag differs, it stores the new tag and either calls the
 * callback at once or, while the app is in the background, parks both the callback and the tag in
 * the tracker for later delivery.
 */
package app.receiver

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zendanex.itraffic.app.ConsumerItrafficApp
import localecallback.LanguageChangeCallback

class LocaleChangeObserver(
    @JvmField val application: Application,
    callback: LanguageChangeCallback
) : DefaultLifecycleObserver {

    @JvmField
    val callback: (String?) -> Unit = callback

    override fun onStart(owner: LifecycleOwner) {
        val locale = LanguageChangeTracker.currentLanguageTag(application)

        // If the tags are equal (including both being null), nothing happens, so one change
        // triggers the callback at most once.
        if (locale == LanguageChangeTracker.currentLanguage) return
        // The tag is recorded before dispatch, so a change that is only deferred still counts as
        // seen.
        LanguageChangeTracker.currentLanguage = locale

        if (ConsumerItrafficApp.isInBackground()) {
            LanguageChangeTracker.pendingCallback = callback
            LanguageChangeTracker.pendingLanguage = locale
        } else {
            callback(locale)
        }
    }
}
