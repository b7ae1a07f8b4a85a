package app.alerts

import androidx.compose.ui.text.E_2
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.app.ConsumerItrafficApp
import app.logging.AppLogger
import perfmetrics.RequestMetricBuilder
import perfutil.RequestMetrics
import storage.KeyValueStore
import stores.StoreFactory
import tasks.FailureListener

object ActivityDetectionHelper : FailureListener, MaterialDialog.SingleButtonCallback {

    /**
     * Both the prefix and the password are ignored, so every call returns the default store.
     */
    fun getStore(
        application: ConsumerItrafficApp,
        cacheKeyPrefix: String?,
        cacheEncryptionPassword: String?
    ): KeyValueStore
    {
        return StoreFactory.getDefault()
    }

    /**
     * The completion time is written to requestKey, but requestCount is the builder that gets
     * completed.
     */
    fun finishTrace(currentTime: com.google.firebase.perf.util.i_2, requestKey: RequestMetricBuilder, requestCount: RequestMetricBuilder) {
        requestKey.setCompletionTime(currentTime.a())
        RequestMetrics.complete(requestCount)
    }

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

    /**
     * For example, hashCode 10 with i=2 and i2=31 gives (10+2)*31 = 372. Overflow wraps silently.
     */
    fun hashCombine(i: Int, i2: Int, k: E_2): Int = (k.hashCode() + i) * i2
}
