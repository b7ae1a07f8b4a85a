package app.alerts

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.app.ConsumerItrafficApp
import app.logging.AppLogger
import androidx.core.app.LocaleManagerCompat
import java.util.Locale
import com.google.android.gms.tasks.OnFailureListener

object ActivityDetectionHelper : OnFailureListener, MaterialDialog.SingleButtonCallback {

    /**
     * The app's own language setting. Both the prefix and the password are ignored; locales is
     * empty when the app follows the system language.
     */
    fun getStore(
        application: ConsumerItrafficApp,
        cacheKeyPrefix: String? = null,
        cacheEncryptionPassword: String? = null
    ): AppLocales
    {
        val appLocales = LocaleManagerCompat.getApplicationLocales(application)
        return AppLocales((0 until appLocales.size()).mapNotNull { appLocales.get(it) })
    }

    /** The app-specific locales, in order of preference. */
    class AppLocales(val locales: List<Locale>)

    /**
     * A failed unregister still tries to start the engine, the same as the success path in
     * UnregisterSuccessCallback.
     */
    override fun onFailure(e: java.lang.Exception) {
        AppLogger.log(false, "location", "locationLog", "WainActivityDetectionManager Migrating out of ActivityRecognition failed to unregister")
        ActivityDetectionManager.startEngineIfApplicable()
    }

    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        dialog.dismiss()
    }
}
