/*
 * Periodically uploads stored analytics in batches and prunes the local table according to the
 * server's answer. Each doWork cycle reads up to a configured number of rows and wraps them with
 * device and locale metadata via buildTransferModel. It posts them through sendToServer and acts
 * on the SyncResult: success deletes the sent rows, a retryable failure keeps them for a later
 * cycle, and a permanent failure deletes them and may raise an issue report. The interval, batch
 * size and reporting flag are read from the current config, with the companion constants as
 * fallbacks.
 */
package app.analytics3

import androidx.core.app.LocaleManagerCompat
import app.analytics.storage.AnalyticsDao
import app.config2.ConfigRepository
import app.network.api.BaseApiClient
import app.network.api.RetrofitServiceHolder
import app.util.AppUtils
import com.google.gson.Gson
import com.zendanex.itraffic.analytics.uploader.AnalyticsModel
import com.zendanex.itraffic.analytics.uploader.AnalyticsTransferModel
import com.zendanex.itraffic.analytics.uploader.SyncResultType
import com.zendanex.itraffic.analytics.uploader.persistance.AnalyticsDatabase
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.msgproxyserver.configuration.newconfig.ConfigEntity
import app.logging.AppLogger
import android.os.Build
import java.io.IOException
import java.util.Locale
import java.util.concurrent.ScheduledExecutorService
import okhttp3.Response
import scheduler.PeriodicWorker

internal class AnalyticsUploader(executorService: ScheduledExecutorService) : PeriodicWorker(executorService) {
    val lock = Any()

    /**
     * Read from the current config on every call. Without a config or value, the default is 5 * 60
     * * 1000 = 300000 ms.
     */
    override fun getIntervalMillis(): Long {
        val config = ConfigRepository.instance.get() as ConfigEntity?
        return config?.analyticsSendingRateToOurServerMillis ?: DEFAULT_UPLOAD_INTERVAL
    }

    /**
     * Synchronized on this instance, so two doWork calls on the same uploader never overlap.
     * Returns true on every path, including an empty table and errors.
     */
    @Synchronized
    override fun doWork(): Boolean {
        try {
            AppLogger.log(
                false,
                "analytics",
                "analyticsLog",
                "AnalyticsUploader upload cycle will start"
            )
            val analyticsDao =
                AnalyticsDatabase.getInstance(ConsumerItrafficApp.getContext()).getAnalyticsDao()
            val analyticsSendingBatchSizeToOurServer =
                (ConfigRepository.instance.get() as ConfigEntity?)?.analyticsBatchSizeToOurServer
                    ?: DEFAULT_ANALYTICS_BATCH_SIZE_TO_OUR_SERVER
            // The batch size defaults to 50 when config is missing. Which rows are picked is
            // decided by loadBatch in the DAO.
            val analyticsList =
                analyticsDao.loadBatch(analyticsSendingBatchSizeToOurServer)
            // An empty table skips building the envelope and making the network call.
            if (analyticsList.isEmpty()) {
                AppLogger.log(
                    false,
                    "analytics",
                    "analyticsLog",
                    "AnalyticsUploader analytics table seems to be empty, so will skip this iteration"
                )
                return true
            }
            AppLogger.log(
                false,
                "analytics",
                "analyticsLog",
                "AnalyticsUploader requesting a patch from the analytics table , we found ${analyticsList.size} entries"
            )
            val transferModel = buildTransferModel(analyticsList)

            val reportResult = sendToServer(transferModel)
            // SUCCESS and FAILED_PERMANENTLY both delete the batch. FAILED leaves it stored, and
            // any other result type is ignored.
            when (reportResult.syncResultType) {
                SyncResultType.SUCCESS -> {
                    deleteSynced(analyticsDao, transferModel, reportResult)
                }

                // The rows remain in the table, so they can be loaded and sent again in a later
                // cycle.
                SyncResultType.FAILED -> {
                    AppLogger.log(
                        false,
                        "analytics",
                        "analyticsLog",
                        "AnalyticsUploader report failed but we can try later, most " +
                                "likely this is related to network error, error details reportResult=" +
                                "$reportResult "
                    )
                }

                SyncResultType.FAILED_PERMANENTLY -> {
                    handlePermanentFailure(
                        analyticsDao,
                        transferModel,
                        reportResult
                    )
                }

                else -> {}
            }
        } catch (ex: Exception) {
            // Any unexpected error in the cycle clears the whole analytics table, not just the
            // current batch. If clearing fails too, only that second error is logged.
            try {
                val analyticsDao =
                    AnalyticsDatabase.getInstance(ConsumerItrafficApp.getContext()).getAnalyticsDao()
                analyticsDao.deleteAll()
                AppLogger.logError("Analytics failed", ex)
            } catch (e: Exception) {
                AppLogger.logError("Analytics failed without ability to clean", e)
            }
        }
        return true
    }

    /**
     * Performs a blocking HTTP call on the caller's thread and maps the outcome to a SyncResult:
     * 2xx is SUCCESS, 500 is FAILED_PERMANENTLY, any other status is FAILED, IOException is FAILED
     * and any other exception is FAILED_PERMANENTLY. Gson serialization runs before the try, so a
     * failure there propagates to doWork, which then clears the table.
     */
    fun sendToServer(analyticsTransferModel: AnalyticsTransferModel): SyncResult {
        val payload = Gson().toJson(analyticsTransferModel)
        AppLogger.log(
            false,
            "analytics",
            "analyticsLog",
            "reportAnalyticsToServer with analyticsTransferModel as below"
        )

        // The payload is logged in chunks of at most 4000 characters
        for (i in 0..(payload.length / 4000)) {
            // For a 9000-character payload, i runs from 0 to 2 and logs the ranges [0,4000),
            // [4000,8000) and [8000,9000).
            AppLogger.log(
                false,
                "analytics",
                "analyticsLog",
                payload.substring(i * 4000, minOf((i + 1) * 4000, payload.length))
            )
        }

        return try {
            // A new holder is created for every send, and serviceClass is assigned before
            // getService is called.
            val apiServiceInternal: BaseApiClient<AnalyticsApi> = RetrofitServiceHolder()
            apiServiceInternal.serviceClass = AnalyticsApi::class.java
            val call = apiServiceInternal.getService().postAnalytics(analyticsTransferModel)
            // raw() gives the OkHttp response, whose isSuccessful is true for codes 200 to 299.
            val r: Response = call.execute().raw()
            if (r.isSuccessful) {
                AppLogger.log(
                    false,
                    "analytics",
                    "analyticsLog",
                    "LogSender AnalyticsApiService result=success"
                )
                SyncResult(
                    syncResultType = SyncResultType.SUCCESS,
                    errorCode = null,
                    errorMessage = null
                )
            } else if (r.code == 500) {
                AppLogger.log(
                    false,
                    "analytics",
                    "analyticsLog",
                    "LogSender AnalyticsApiService result=failed permanently due to error code 500, message " +
                            "${r.message} "
                )
                // Status 500 is treated as non-retryable, so doWork deletes the batch.
                SyncResult(
                    syncResultType = SyncResultType.FAILED_PERMANENTLY,
                    errorCode = r.code,
                    errorMessage = r.message
                )
            } else {
                AppLogger.log(
                    false,
                    "analytics",
                    "analyticsLog",
                    "LogSender AnalyticsApiService result=failed permanently" +
                            " due to error code ${r.code}" +
                            " message ${r.message}"
                )
                // Any other non-2xx status, such as 404 or 503, is returned as FAILED and leaves
                // the rows stored.
                SyncResult(
                    syncResultType = SyncResultType.FAILED,
                    errorCode = r.code,
                    errorMessage = r.message
                )
            }
        } catch (ioException: IOException) {
            // IOException is caught before the general Exception, so network errors stay retryable
            // while other exceptions become permanent failures.
            AppLogger.log(
                false, "analytics", "analyticsLog",
                "LogSender AnalyticsApiService sending failed with ioException ${ioException.message}"
            )
            return SyncResult(
                syncResultType = SyncResultType.FAILED,
                errorCode = null,
                errorMessage = ioException.message.toString()
            )
        } catch (ex: Exception) {
            AppLogger.log(
                false, "analytics", "analyticsLog",
                "LogSender AnalyticsApiService sending failed with exception ${ex.message}"
            )
            return SyncResult(
                syncResultType = SyncResultType.FAILED_PERMANENTLY,
                errorCode = null,
                errorMessage = ex.message.toString()
            )
        }
    }

    companion object {

        /**
         * Deletes by the ids of every model in the transfer model, which is the whole batch that
         * was sent. The result only chooses the word used in the log: "successful" for SUCCESS and
         * "failed" for anything else.
         */
        fun deleteSynced(
            analyticsDao: AnalyticsDao,
            transferModel: AnalyticsTransferModel,
            success: SyncResult
        ) {
            val syncedIds = transferModel.models.map { it.id }
            val successState =
                if (success.syncResultType == SyncResultType.SUCCESS) "successful" else "failed"
            AppLogger.log(
                false,
                "analytics",
                "analyticsLog",
                "AnalyticsUploader removing the following entries(${syncedIds}) after $successState sync"
            )
            analyticsDao.deleteByIds(ArrayList(syncedIds))
        }

        /**
         * Used for FAILED_PERMANENTLY. The batch is deleted first; then, unless config disables it
         * (default true), an issue report lists the model count, the server code and message, and
         * each lost model.
         */
        fun handlePermanentFailure(
            analyticsDao: AnalyticsDao,
            transferModel: AnalyticsTransferModel,
            reportResult: SyncResult
        ) {
            deleteSynced(analyticsDao, transferModel, reportResult)
            val enableReportAnalyticsLossesToBugfender =
                (ConfigRepository.instance.get() as ConfigEntity?)?.analyticsEnableReportIssuesToBugfender
                    ?: DEFAULT_REPORT_ISSUES_BUGFENDER
            if (enableReportAnalyticsLossesToBugfender) {
                AppLogger.reportIssue(
                    "unable to sync analytics",
                    """the following (${transferModel.models.size}) analytics were lost. 
            |(server errorCode = ${reportResult.errorCode} errorMessage=${reportResult.errorMessage} ) 
            |details information:${transferModel.models}""".trimMargin()
                )
            }
        }

        /**
         * Arguments to AnalyticsTransferModel are positional, so their order must match its
         * constructor. The language comes from the first app-specific locale, or else the first
         * system locale. It is reduced to "ar" or "en": a language starting with "ar" gives "ar",
         * while "fr" or a null locale gives "en".
         */
        fun buildTransferModel(analyticsList: List<AnalyticsModel>): AnalyticsTransferModel {
            val context = ConsumerItrafficApp.getContext()
            val applicationLocales = LocaleManagerCompat.getApplicationLocales(context)
            val locale: Locale? = if (!applicationLocales.isEmpty()) {
                applicationLocales.get(0)
            } else {
                LocaleManagerCompat.getSystemLocales(context).get(0)
            }
            val langCode = locale?.language?.let {
                if (it.startsWith("ar", ignoreCase = true)) "ar" else "en"
            } ?: "en"

            // System.currentTimeMillis() stamps the envelope at build time, once per batch.
            return AnalyticsTransferModel(
                langCode,
                PLATFORM_ANDROID,
                Build.VERSION.RELEASE,
                AppUtils.getApplicationVersion(ConsumerItrafficApp.appContext),
                AppUtils.getDeviceId("TM"),
                System.currentTimeMillis(),
                analyticsList
            )
        }

        private const val DEFAULT_ANALYTICS_BATCH_SIZE_TO_OUR_SERVER = 50
        private const val DEFAULT_UPLOAD_INTERVAL: Long = 5 * 60 * 1000
        private const val DEFAULT_REPORT_ISSUES_BUGFENDER = true
        private const val PLATFORM_ANDROID = "android"
    }
}
