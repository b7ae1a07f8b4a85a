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

    /**
     * This shares currentLanguage with LocaleChangeReceiver, so whichever of the two sees a change
     * first handles it, and the other finds nothing new.
     */
    override fun onStart(owner: LifecycleOwner) {
        val locale = LocaleManager2.currentLanguageTag(application)

        if (locale == LocaleManager2.currentLanguage) return
        LocaleManager2.currentLanguage = locale

        // This replaces any change already waiting for the foreground.
        if (ConsumerItrafficApp.isInBackground()) {
            LocaleManager2.pendingCallback = callback
            LocaleManager2.pendingLanguage = locale
        } else {
            callback(locale)
        }
    }
}
