/*
 * Does the same language-change check as LocaleChangeObserver, but it is triggered by a broadcast
 * instead of a lifecycle start. Both classes share the tag and the pending callback slots in
 * LanguageChangeTracker. Whichever one sees a new tag first records it, and the other then returns
 * early.
 */
package app.receiver

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zendanex.itraffic.app.ConsumerItrafficApp
import localecallback.LanguageChangeCallback

class LocaleChangeReceiver(
    onLocaleChanged: LanguageChangeCallback
) : BroadcastReceiver() {

    @JvmField
    val onLocaleChanged: (String?) -> Unit = onLocaleChanged

    override fun onReceive(context: Context, intent: Intent) {
        // currentLanguageTag takes an Application, so the receiver context's application context
        // is cast to one. The cast throws if the context is not an Application.
        val app = context.applicationContext as Application
        val newTag = LanguageChangeTracker.currentLanguageTag(app)

        if (newTag == LanguageChangeTracker.currentLanguage) return
        LanguageChangeTracker.currentLanguage = newTag

        // Defer the callback until the app returns to the foreground.
        if (ConsumerItrafficApp.isInBackground()) {
            LanguageChangeTracker.pendingCallback = onLocaleChanged
            LanguageChangeTracker.pendingLanguage = newTag
        } else {
            onLocaleChanged(newTag)
        }
    }
}
