package common

import app.info.AppVersionInfo
import app.insets.AppContext
import app.operations.ConfigurationHolder
import app.operations.ConfigurationOperation
import app.operations.ConfigurationRequest
import app.operations.ConfigurationResponseParser
import com.zendanex.msgcommons.operation.Operation
import configuration.ConfigurationDataSourceUpdatedEvent
import java.util.HashMap
import java.util.concurrent.ScheduledExecutorService
import org.greenrobot.eventbus.EventBus
import scheduler.ServerOperationTask

/**
 * Syncs the server configuration shared by the whole app (refresh rates, congestion colour codes,
 * legend images, road-assistance providers, fuzzy-search offset) into
 * AppContext.getInstance().configuration, whose refresh rates the other workers take as their
 * intervals.
 */
class CommonDataSyncTask(executorService: ScheduledExecutorService) :
    ServerOperationTask<ConfigurationHolder>(executorService) {

    /**
     * The configuration's own refresh rate, in seconds; the bundled default's until the first answer.
     */
    override fun getIntervalMillis(): Long =
        AppContext.getInstance().configuration.configurationRefreshRateInSeconds.toLong() * 1000L

    override fun createOperation(): Operation {
        val params = HashMap<String, String>()
        params["v"] = AppVersionInfo.getVersion()
        params["l"] = AppVersionInfo.getLanguage()
        // The server answers only the parts changed after the configuration the app holds.
        params["t"] = AppContext.getInstance().configuration.configurationTimestampInSeconds.toString()
        val operation = ConfigurationOperation()
        operation.request = ConfigurationRequest(ConfigurationRequest.requestMethod, params)
        operation.parser = ConfigurationResponseParser()
        return operation
    }

    /**
     * Copies the changed parts into the app's configuration (the object itself is never replaced)
     * and, when any part changed, tells the subscribers which ones.
     */
    override fun handleResult(result: ConfigurationHolder) {
        val update = result.configurationUpdate
        val received = update.configuration
        val configuration = AppContext.getInstance().configuration
        if (update.isCongestionColorCodesChanged) configuration.congestionColorCodes = received.congestionColorCodes
        if (update.isConfigurationRefreshRateChanged) configuration.configurationRefreshRateInSeconds = received.configurationRefreshRateInSeconds
        if (update.isDataRefreshRateChanged) configuration.dataRefreshRateInSeconds = received.dataRefreshRateInSeconds
        if (update.isNavigationRefreshRateChanged) configuration.navigationRefreshRateInSeconds = received.navigationRefreshRateInSeconds
        if (update.isRealtimeDataRateChanged) configuration.realtimeRefreshRateInSeconds = received.realtimeRefreshRateInSeconds
        if (update.isRsaProvidersChanged) configuration.rsaProviders = received.rsaProviders
        if (update.isSponsorRefreshRate) configuration.sponsorsRefreshRateInSeconds = received.sponsorsRefreshRateInSeconds
        if (update.isEventCategoryRefreshRateChanged) configuration.eventsCategoriesRefreshRateInSeconds = received.eventsCategoriesRefreshRateInSeconds
        if (update.isEventRefreshRateChanged) configuration.eventsRefreshRateInSeconds = received.eventsRefreshRateInSeconds
        if (update.isCongestionIndexLegendImagesChanged) configuration.congestionIndexLegendImages = received.congestionIndexLegendImages
        if (update.isFuzzySearchSubCatOffsetChanged) configuration.fuzzySearchSubCategoryOffset = received.fuzzySearchSubCategoryOffset
        configuration.configurationTimestampInSeconds = received.configurationTimestampInSeconds
        if (update.isConfigurationUpdateAvailable) {
            EventBus.getDefault().post(ConfigurationDataSourceUpdatedEvent(update))
        }
    }
}
