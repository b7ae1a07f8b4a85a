/*
 * Singleton that warms up in-memory data sources once, then drives a fixed list of periodic sync
 * workers on one shared scheduler. prefetchData launches a single coroutine that loads many caches
 * concurrently and waits for all of them. It then loads destinations, runs each worker's runIfDue
 * once, and only after that marks prefetchState FINISHED. runTask and stopTask, overridden from
 * ToggleableWorker, start or stop the workers, but runTask starts them only after FINISHED; if it
 * came earlier, the prefetch coroutine starts them itself. State changes are guarded by this
 * object's monitor, and the login, logout and connectivity handlers act only while running and
 * FINISHED.
 */
package com.zendanex.itraffic.data

import analytics.AnalyticsChannelsLoaderTask
import app.analytics3.AnalyticsUploader
import androidx.core.content.edit
import androidx.room.Room
import app.messages.UserLoggedInEvent
import app.events.SocialLogoutEvent
import app.bookmark.BookmarkMapper
import bookmarksync.BookmarkSyncTask
import cachewarmup.CacheWarmer
import com.google.gson.Gson
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.events.entities.EventWithOperation
import com.zendanex.itraffic.msgmaps.hls.persistence.HighLevelSegmentDatabase
import com.zendanex.msgcommons.prayer.RawAllPrayer
import com.zendanex.msgproxyserver.entity.DataChangeOperation
import common.CommonDataSyncTask
import networkstatus.NetworkStatusEvent
import app.config3.DescriptorRepository
import app.config3.DescriptorRefreshTask
import config.BuildFlags
import evcharging.EvChargingSyncTask
import app.segments.repository.HighLevelSegmentRepository
import hls.HlsZoomConfigSource
import hls.HlsZoomConfigTask
import repository.ImageRepository
import java.util.ArrayList
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import lanes.LanesInfo
import app.logging.AppLogger
import app.config2.ConfigUpdateTask
import solveria.SolveRiaSyncTask
import app.config.MicroAppLoader
import app.util.AppUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.personalization2.AttractionRepository
import app.personalization2.AttractionsRefreshTask
import app.personalization2.FetchPersonalizationUser
import app.personalization2.PersonalizationConfigCache
import app.personalization2.PersonalizationConfigRefreshTask
import app.personalization2.PersonalizedContainerRefreshTask
import app.personalization2.PersonalizedAttractionsHolder
import app.sync.PlacesSyncTask
import app.sync.PoiTypeSyncTask
import app.sync.StreetSyncTask
import poi2.PoiConfigCache
import poi2.PoiConfigRefreshTask
import app.misc.PoiRepository
import prayer.PrayerTimes
import androidx.preference.PreferenceManager
import promotions.ParkingSyncTask
import promotions.PromotionsSource
import app.mapstyle.MapStyleConfigUpdater
import net.norderel.HttpClientHolder
import scheduler.PeriodicWorker
import scheduler.ToggleableWorker
import segments.HighLevelSegmentOperation
import selnotia.DraleLiaRefreshTask
import app.seldabex.mapping.SeldaBexRepository
import seldabex.data.SeldaBexSyncOperation
import stadium.StadiumSummaries
import app.stadium.menu.StadiumSyncTask
import app.stores.CymeMexCategoryStore
import app.stores.EventCategoryStore
import app.stores.EventStore
import app.stores.SearchCategoryStore
import app.coroutines.SupplierRegistry
import app.sync3.CrowdReportSyncTask
import app.sync3.DestinationsManager
import app.sync3.EventCategoriesSyncTask
import app.sync3.EventsSyncTask
import app.sync3.NotifyingSyncTask
import app.sync3.PeriodicSyncTask
import app.sync3.ScheduledCacheTask
import app.updates.UpdatesFetchTask
import personalization.operation.PersonalizationTagsOperation

object DataManager : ToggleableWorker() {
    @JvmField
    val scheduler = Executors.newScheduledThreadPool(10)
    /** The manager under the name Java callers read. */
    @JvmField
    val instance: DataManager = this
    /**
     * Guarded by its own monitor in startWorkers and stopWorkers; its isLoaded flag decides
     * whether a start has to load, register and start the update timer again.
     */
    private val destinationSource = DestinationsManager()
    /**
     * Filled only by the two init blocks in the order shown; prefetchData, startWorkers,
     * stopWorkers and the connectivity handler all walk it in that order.
     */
    private val workers = ArrayList<PeriodicWorker>()
    /**
     * The SupervisorJob stops one failed launch from cancelling the whole scope, so later
     * prefetchData calls can still launch. Uncaught failures from launch are logged, and a failed
     * current prefetch returns prefetchState to NOT_DONE_YET.
     */
    private val appScope = CoroutineScope(
        SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { context, throwable ->
            AppLogger.error("Crash while init of datamanager", throwable)
            synchronized(this@DataManager) {
                // prefetchData holds this same lock until prefetchJob is assigned, so a launch
                // that fails at once still waits here and compares against the right job. A
                // failure from an older, replaced job leaves the current state alone.
                if (context[Job] === prefetchJob) {
                    prefetchState = PrefetchState.NOT_DONE_YET
                }
            }
        },
    )
    /**
     * When true, the next prefetchData runs again even after FINISHED; prefetchData resets it to
     * false as soon as it starts a new run.
     */
    var forcePrefetch = false
    /**
     * Moves NOT_DONE_YET to WORKING to FINISHED, and goes back to NOT_DONE_YET on clearData or
     * when the current prefetch job fails.
     */
    var prefetchState = PrefetchState.NOT_DONE_YET
    /**
     * Job of the latest prefetch launch, kept so clearData can cancel it and the exception handler
     * can tell it from older jobs.
     */
    private var prefetchJob: Job? = null


    /**
     * Object initializers run in source order, so these two workers come first in the list, and
     * they are added only when BuildFlags.isDeviceRooted() is false.
     */
    init {
        if (!BuildFlags.isDeviceRooted()) {
            workers.add(NotifyingSyncTask(scheduler))
            workers.add(HighLevelSegmentOperation(scheduler))
        }
    }

    /**
     * These properties are initialized between the two init blocks, so they already exist when the
     * second block adds them to workers.
     */
    val prayerWorker = UpdatesFetchTask(AppUtils.isArabicLocale(), scheduler)
    private val destinationsManagerWorker = EventsSyncTask(scheduler)
    val eventsWorker = ConfigUpdateTask(AppUtils.isArabicLocale(), scheduler)
    val poiWorker = PoiConfigRefreshTask(AppUtils.isArabicLocale(), scheduler)
    val promotionsWorker = DraleLiaRefreshTask(scheduler)
    val searchWorker = DescriptorRefreshTask(scheduler)
    val analyticsWorker = MapStyleConfigUpdater(AppUtils.isArabicLocale(), scheduler)
    val bookmarkWorker = BookmarkSyncTask(HttpClientHolder.client, scheduler)

    init {
        // Worker list order is also the order in which prefetchData launches runIfDue and
        // startWorkers calls start.
        val personalizedAttractions = AttractionsRefreshTask(scheduler)
        workers.add(CommonDataSyncTask(scheduler))
        workers.add(HlsZoomConfigTask(scheduler))
        workers.add(bookmarkWorker)
        workers.add(analyticsWorker)
        workers.add(poiWorker)
        workers.add(AnalyticsUploader(scheduler))
        workers.add(promotionsWorker)
        workers.add(eventsWorker)
        workers.add(prayerWorker)
        workers.add(StadiumSyncTask(scheduler))
        workers.add(personalizedAttractions)
        workers.add(PersonalizationConfigRefreshTask(scheduler))
        workers.add(PersonalizedContainerRefreshTask(scheduler))
        val laneSyncTask = LanesInfo(scheduler).apply {
            lastUpdate = 0L
        }
        workers.add(laneSyncTask)
        workers.add(PlacesSyncTask(scheduler, 0))

        workers.add(PoiTypeSyncTask(scheduler))
        workers.add(StreetSyncTask(scheduler))
        workers.add(destinationsManagerWorker)
        workers.add(EventCategoriesSyncTask(scheduler))
        workers.add(PeriodicSyncTask(scheduler))
        workers.add(PlacesSyncTask(scheduler, 1))
        workers.add(ScheduledCacheTask(scheduler))
        workers.add(CrowdReportSyncTask(scheduler))
        workers.add(SeldaBexSyncOperation(scheduler))
        workers.add(searchWorker)
        workers.add(ParkingSyncTask(scheduler))
        workers.add(EvChargingSyncTask(scheduler))
        workers.add(SolveRiaSyncTask(scheduler))
        workers.add(PersonalizationTagsOperation(scheduler))

    }

    /**
     * Synchronized with prefetchData's final block, so a start either sees FINISHED and starts the
     * workers here, or the prefetch sees running and starts them there.
     */
    @Synchronized
    override fun runTask() {
        AppLogger.log(
            false,
            "dataManager",
            "dataManagerLog",
            "okhttp:: doStart() dataPreFetch was Finished ? " + (prefetchState == PrefetchState.FINISHED)
        )
        if (prefetchState == PrefetchState.FINISHED) {
            AppLogger.log(
                false,
                "dataManager",
                "dataManagerLog",
                "okhttp:: doStart() starting destinationManager and workers"
            )
            // Before FINISHED nothing is started here; the prefetch coroutine starts the workers
            // when it finishes, if running is set by then.
            startWorkers()
        }
    }

    @Synchronized
    override fun stopTask() {
        AppLogger.log(
            false,
            "dataManager",
            "dataManagerLog",
            "okhttp:: doStop() called "
        )
        // Stops destinations and workers but keeps prefetchState, so a later runTask restarts them
        // without a new prefetch.
        stopWorkers()
    }

    /** Stops the syncs and forgets the prefetch, so nothing runs on after the terms are declined. */
    @Synchronized
    fun clearData() {
        // Cancelling makes the final isActive check fail, so a cancelled prefetch can never set
        // FINISHED after this reset.
        prefetchJob?.cancel()
        stopWorkers()
        prefetchState = PrefetchState.NOT_DONE_YET
    }

    @Synchronized
    fun prefetchData() {

        AppLogger.log(
            false,
            "dataManager",
            "dataManagerLog",
            "okhttp:: prefetchData started with PrefetchState=" + prefetchState + " and forcePrefetch=" + forcePrefetch
        )

        // A prefetch in flight is never duplicated, even when forcePrefetch is set.
        if (prefetchState == PrefetchState.WORKING) {
            return
        }

        // Example: FINISHED with forcePrefetch true passes this check, clears the flag and starts
        // a second prefetch; FINISHED with false returns here.
        if (prefetchState == PrefetchState.FINISHED && !forcePrefetch) {
            return
        }

        forcePrefetch = false
        prefetchState = PrefetchState.WORKING
        // The launch inherits Dispatchers.Default and the supervisor scope, and each async below
        // is its child. If any child throws, the launch fails, the other children are cancelled
        // and the handler resets the state so a later call can retry.
        prefetchJob = appScope.launch {
            AppLogger.log(
                false,
                "dataManager",
                "dataManagerLog",
                "okhttp:: appScope.launch"
            )

            val analyticsChannelJob = async {
                AnalyticsChannelsLoaderTask.load()
            }
            val prayerFetchJob = async {
                // Locking the shared map lets only one caller fill it; once filled, later
                // prefetches skip the resource read.
                synchronized(PrayerTimes.entriesByDate) {
                    if (PrayerTimes.entriesByDate.isEmpty()) {
                        // The raw resource is read whole and the reader is closed by use; a bad
                        // resource throws and fails the prefetch.
                        val json = ConsumerItrafficApp.instance.resources.openRawResource(2131886322)
                            .bufferedReader()
                            .use { it.readText() }
                        val allPrayer = Gson().fromJson(json, RawAllPrayer::class.java)
                        for (entry in allPrayer.prayerTimes) {
                            // Entries are keyed by date, so a repeated date keeps the last entry
                            // read.
                            PrayerTimes.entriesByDate.put(entry.date, entry)
                        }
                    }
                }
            }

            val promotionsFetchJob = async {
                PromotionsSource.load()
            }

            val poiFetchJob = async {
                PoiRepository.load()
            }

            val poiConfigFetchJob = async {
                PoiConfigCache.instance.loadFromPrefs()
            }

            val imageFetchJob = async {
                ImageRepository.getInstance().values()
            }

            val bookmarkFetchJob = async {
                BookmarkMapper.instance.values()
            }

            val streetFetchJob = async {
                SupplierRegistry.DEFAULT.values()
            }

            val eventsFetchJob = async {
                EventStore.getInstance().values()
            }

            val eventsCategoryFetchJob = async {
                EventCategoryStore.getInstance().values()
            }

            val seldaBexFetchJob = async {
                SeldaBexRepository.instance.values()
            }
            var contributeDescriptorFetchJob = async {
                DescriptorRepository.loadMapSettingsDescriptor()
                DescriptorRepository.loadContributeDescriptor()
                DescriptorRepository.loadStadiumDescriptor()
            }

            val searchCategoryFetchJob = async {
                SearchCategoryStore.instance.get()
            }
            val cymeMexFetchJob = async {
                CymeMexCategoryStore.instance.get()
            }

            val allAttractionsFetchJob = async {
                AttractionRepository.getAllAttractions()
            }

            val stadiumsFetchJob = async {
                StadiumSummaries.getSummaries()
            }

            val personalizedAttractionsFetchJob = async {
                PersonalizedAttractionsHolder.getPersonalizedAttractions()
            }

            val worldCupConfigFetchJob = async {
                PersonalizationConfigCache.instance.get()
            }

            val hlsFetchJob = async {
                if (BuildFlags.isDeviceRooted()) { // if device rooted
                    if (HighLevelSegmentDatabase.instance == null) {
                        // Built only once per process; fallbackToDestructiveMigration makes Room
                        // drop and recreate the tables when the stored schema version does not
                        // match.
                        HighLevelSegmentDatabase.instance = Room
                            .databaseBuilder(
                                ConsumerItrafficApp.context,
                                HighLevelSegmentDatabase::class.java,
                                "HighLevelSegments.db"
                            )
                            .fallbackToDestructiveMigration()
                            .build()
                    }
                    // When the flag is true, every stored segment is deleted, and the first init
                    // block also left HighLevelSegmentOperation out of workers.
                    HighLevelSegmentDatabase
                        .instance
                        ?.getSegmentDao()
                        ?.deleteAll()
                    AppLogger.log(
                        false,
                        "dataManager",
                        "dataManagerLog",
                        "okhttp:: HLS Will not be updated because device is rooted"
                    )
                } else {
                    // Otherwise the segment repository loads its data here, before any worker
                    // runs.
                    HighLevelSegmentRepository.instance.ensureLoaded()
                }
            }
            val hlsZoomTaskFetchJob = async {
                HlsZoomConfigSource.load()
            }

            val microAppsFetchJob = async {
                MicroAppLoader.getEnabledMicroApps()
            }

            // These two run on the launch coroutine itself, concurrently with the async loads
            // started above.
            DescriptorRepository.loadCyclingDescriptor()
            CacheWarmer.warmUp()

            // join waits for completion without reading a result. The awaits below all run
            // concurrently, so the total wait is about the slowest load, and a failed one rethrows
            // here and fails the prefetch.
            analyticsChannelJob.join()
            prayerFetchJob.await()
            promotionsFetchJob.await()
            poiFetchJob.await()
            imageFetchJob.await()
            bookmarkFetchJob.await()
            streetFetchJob.await()
            eventsFetchJob.await()
            eventsCategoryFetchJob.await()
            seldaBexFetchJob.await()
            contributeDescriptorFetchJob.await()
            searchCategoryFetchJob.await()
            cymeMexFetchJob.await()
            hlsFetchJob.await()
            hlsZoomTaskFetchJob.await()
            allAttractionsFetchJob.await()
            stadiumsFetchJob.await()
            worldCupConfigFetchJob.await()
            personalizedAttractionsFetchJob.await()
            poiConfigFetchJob.await()
            microAppsFetchJob.await()
            //the destinations manager and the other workers are loaded only after the above have finished
            AppLogger.log(false, "dataManager", "dataManagerLog", "okhttp:: prefetchData Finished loading basic data types sources")

            // Destinations start loading only after every basic source above has finished, and
            // they load alongside the workers' first runs.
            val destinationsLoader = async {
                AppLogger.log(
                    false,
                    "dataManager",
                    "dataManagerLog",
                    "okhttp:: prefetchData start loading Destination DataSource"
                )
                destinationSource.loadDestinations()

                AppLogger.log(
                    false,
                    "dataManager",
                    "dataManagerLog",
                    "okhttp:: prefetchData finish loading Destination DataSource"
                )
            }


            AppLogger.log(
                false,
                "dataManager",
                "dataManagerLog",
                "okhttp:: starting calling the internet"
            )

            val workerJobs = ArrayList<Deferred<Unit>>()

            workers.forEach {
                // Each worker gets its own child, so every worker's runIfDue runs once,
                // concurrently with the others; a throwing worker fails the whole prefetch.
                workerJobs.add(async { it.runIfDue() })
            }

            //we wait for all our calls and updates to finish
            destinationsLoader.join()
            AppLogger.log(
                false,
                "dataManager",
                "dataManagerLog",
                "okhttp:: finished waiting for destination manager"
            )
            workerJobs.forEach {
                it.await()
            }
            AppLogger.log(
                false,
                "dataManager",
                "dataManagerLog",
                "okhttp:: finished waiting for all internet powered workers to update at least once "
            )
            AppLogger.log(
                false,
                "dataManager",
                "dataManagerLog",
                "okhttp:: prefetchData finished getting everything"
            )

            // When the callback receives a non-null user, the WORLD_CUP_WIZARD_FINISHED preference
            // is set to true; a null result leaves it unchanged.
            FetchPersonalizationUser().invoke {
                it?.run {
                    PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context).edit {
                        putBoolean(
                            "WORLD_CUP_WIZARD_FINISHED",
                            true
                        )
                    }
                }
            }
            // The prefetch finishes and the running check happen together here. A runTask that
            // saw WORKING skipped startWorkers, so the workers are started from this point
            // instead.
            synchronized(this@DataManager) {
                // A job cancelled by clearData returns here without touching the state that
                // clearData has already reset.
                if (!isActive) return@launch
                AppLogger.log(
                    false,
                    "dataManager",
                    "dataManagerLog",
                    "okhttp:: prefetchData inside synchronized about to set (dataPreFetchFinished = true)"
                )
                prefetchState = PrefetchState.FINISHED
                if (running) {
                    AppLogger.log(
                        false,
                        "dataManager",
                        "dataManagerLog",
                        "okhttp:: destinationManager was found to be  started " +
                                "but since preFetching data was not finished we will need to start " +
                                "destinationManager and workers manually "
                    )
                    startWorkers()
                }
            }
        }

    }

    /**
     * Restarts only destinationsManagerWorker, and only while running and after the prefetch has
     * finished; otherwise the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onGoogleLogin(googleLoginSuccessfulEvent: UserLoggedInEvent) {
        if (!running || prefetchState != PrefetchState.FINISHED) {
            return
        }
        destinationsManagerWorker.stop()
        destinationsManagerWorker.start()
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onGoogleLogout(
        googleLogoutEvent: SocialLogoutEvent,
    ) {
        // Does nothing before FINISHED or while stopped, so events are not changed during
        // prefetch.
        if (!running || prefetchState != PrefetchState.FINISHED) {
            return
        }
        val eventStore = EventStore.getInstance()
        val privateEvents = ArrayList<EventWithOperation>()

        // delete all events that are expired
        eventStore.values().forEach { event ->
            if (event.isExpired || event.getEndTimestampMillis() < System.currentTimeMillis()) {
                privateEvents.add(EventWithOperation(DataChangeOperation.DELETE, event))
            }
        }
        // All deletions go in one update call; with no matching events the list is empty.
        eventStore.repository.update(privateEvents)
        // Restarting the worker makes it sync again once the deletions are applied.
        destinationsManagerWorker.stop()
        destinationsManagerWorker.start()
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onNetworkConnectivityChangeEvent(networkConnectivityChangeEvent: NetworkStatusEvent) {
        AppLogger.log(false, "dataManager", "dataManagerLog", "CON::onNetworkConnectivityChangeEvent")
        // Disconnects are ignored; only a reconnect while running and after FINISHED restarts the
        // workers.
        if (networkConnectivityChangeEvent.connected && running && prefetchState == PrefetchState.FINISHED) {
            //refresh all workers
            workers.forEach { worker ->
                synchronized(worker) {
                    worker.stop()
                    worker.start()
                }
            }
        }
    }

    /**
     * Called only while this object's lock is held, from runTask or the prefetch's final block.
     */
    private fun startWorkers() {

        synchronized(destinationSource) {
            // The isLoaded guard makes repeated starts load, register on the bus and start the
            // timer only once until stopWorkers clears it.
            if (!destinationSource.isLoaded) {
                destinationSource.loadDestinations()
                destinationSource.isLoaded = true
                AppUtils.registerBus(destinationSource)
                destinationSource.startUpdateTimer()
            }
        }

        try {
            // The run and its log are in a try block, so a throw cannot stop the loop below from
            // starting the workers, eventsWorker included.
            eventsWorker.runIfDue()
        } catch (e: Exception) {
            // A null exception message is logged as an empty string.
            AppLogger.warn(
                "unable to update config updater due to crash", e.message ?: ""
            )
        }
        workers.forEach {
            it.start()
        }

    }

    /**
     * Called from stopTask and clearData, both while this object's lock is held.
     */
    private fun stopWorkers() {
        synchronized(destinationSource) {
            // Clearing the flag makes the next startWorkers load, register and start the
            // destinations timer again.
            destinationSource.isLoaded = false

            AppLogger.log(
                false,
                "dataManager",
                "dataManagerLog",
                "Destinationsmanager:: stop Called"
            )
            AppUtils.unregisterBus(destinationSource)
            // The timer job may be null, so there is nothing to cancel when no timer was started.
            destinationSource.updateTimerJob?.cancel()
        }
        workers.forEach {
            it.stop()
        }
    }


    /**
     * Only prefetchData sets WORKING and only the prefetch coroutine sets FINISHED; runTask and
     * the event handlers act only in FINISHED.
     */
    enum class PrefetchState {
        NOT_DONE_YET,
        WORKING,
        FINISHED
    }
}
