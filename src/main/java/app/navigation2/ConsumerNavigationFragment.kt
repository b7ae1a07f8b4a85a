/*
 * A navigation map fragment that adds crowd-report handling on top of NavigationMapFragment.
 * onViewCreated builds the report notifier and the presenter with its report queue, registers the
 * presenter and queue on the event bus, and creates a new preview-route layer that
 * DispatchRunnable finishes wiring later. onDestroyView and onDestroy unregister and release these
 * objects. Map layers in mapLayers are created when the map loads, then attached on resume and
 * detached on pause. A tap on a crowd-source symbol shows the stored report, and every dismissal
 * path leads to clearSelection.
 */
package app.navigation2

import app.events.listeners.HomeActionClickListener
import app.navigation.preview.NavigationMapFragment
import app.navigation.preview.NavigationStateChangedEvent
import app.navigation.preview.NavigationWatchdog
import app.routepreview.AnimationThread
import app.map.layers.MapLayerIds
import app.map.model2.MapLoadedEvent
import app.map.model2.MapSelectionDismissedEvent
import app.map.model2.LabelEntry
import app.maplayers2.CymeMexMapLayer
import app.maplayers2.MapFragmentHolder
import app.navigation4.CrowdReportNotificationManager
import app.notification.NotificationAreaManager
import app.notification.DefaultCallback
import app.notification.DashRefreshRunnable
import app.snackbar2.NavigationDebugLog
import app.util.AppUtils
import app.logging.AppLogger
import androidauto2.AndroidAutoBridge
import app.config3.DescriptorRepository
import app.stores.CymeMexReportStore
import androidx.core.app.LocaleManagerCompat
import app.location.LocationHolder
import com.google.gson.Gson
import com.zendanex.itraffic.R
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.entity.CymeMexReport
import com.zendanex.itraffic.msgmaps.map.entities.MapSettingsDescriptor
import com.zendanex.itraffic.ui.utils.CrowdReportNotifier
import app.navigation4.updateLayout
import com.zendanex.itraffic.ui.utils.CompletionListener
import com.zendanex.itraffic.ui.utils.CymeMexReportSubmitter
import com.zendanex.itraffic.ui.utils.LayoutMarginAdjuster
import com.zendanex.itraffic.utils.DoneCallback
import com.zendanex.itraffic.utils.RouteLabelBinder
import com.zendanex.msgcommons.entity.LatLng
import com.zendanex.msgnavigationservices.ui.NavigationState
import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference
import java.util.Locale

class ConsumerNavigationFragment : NavigationMapFragment(), DoneCallback, CompletionListener {
    /**
     * Created in onViewCreated and nulled in onDestroy. onDestroyView unregisters it and empties
     * its reportQueue but keeps the reference.
     */
    var navigationPresenter: CrowdReportNotificationManager? = null
    /**
     * Set when a stored crowd report is shown from a map tap, and reset by clearSelection.
     */
    var crowdReportSelected: Boolean = false
    var containerLayout: ConstraintLayout? = null
    var mapContainer: View? = null
    /**
     * Holds the activity, the container and the button container only through weak references,
     * with this fragment as a weakly held listener, so the notifier does not keep any of them
     * alive.
     */
    var mapViewHolder: CrowdReportNotifier? = null
    /**
     * Replaced on each onViewCreated. It is complete only after DispatchRunnable mode 0 runs,
     * which gives its container the app bar view and creates its routeAnimator.
     */
    var previewRouteLayer: NotificationAreaManager? = null
    @get:JvmName("mapLayerHolders")
    val mapLayers = mutableListOf<MapFragmentHolder>()
    /**
     * Passed to CymeMexReportSubmitter, and refers to this fragment only weakly.
     */
    val weakFragmentHolder = RouteLabelBinder(WeakReference(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        NavigationDebugLog.log("ConsumerNavigationFragment onCreate with savedInstanceState.size=${savedInstanceState?.size()} arguments.size=${arguments?.size()}")
        // Restored state takes precedence over the arguments as the source of the destination.
        val source = savedInstanceState ?: arguments
        NavigationDebugLog.log("ConsumerNavigationFragment onCreate savedInstanceState?.latLng = ${savedInstanceState?.getSerializable("destinationPointLatLngParam")}   arguments?.latLng = ${arguments?.getSerializable("destinationPointLatLngParam")} ")
        val latLng = source?.getSerializable("destinationPointLatLngParam") as LatLng?
        if(latLng == null){
            // The shared debug log is copied first, so reversing it does not reorder the shared
            // list. The reversed lines are then joined into the error report.
            val messages = NavigationDebugLog.logLines.toMutableList()
            messages.reverse()
            AppLogger.reportError("ConsumerNavigationFragment Consumer navigation is called with an empty destinationPointLatLngParam param", messages.joinToString())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tears down the preview layer: animates its container out, unregisters it from the bus
        // and puts an AnimationMessage on the renderer thread's queue. An InterruptedException
        // from put is swallowed, so teardown continues without the message.
        previewRouteLayer?.let { layer ->
            layer.container.animateOut(DefaultCallback)
            AppUtils.unregisterBus(layer)
            layer.routeAnimator?.let { renderer ->
                val renderThread = renderer.thread
                try {
                    renderThread.queue.put(AnimationThread.AnimationMessage(0, 0.0f, 4))
                } catch (e: InterruptedException) {
                    // ignored
                }
            }
        }
        // NavigationDebugLog lines are shared, so clearing them keeps a later instance's error report free of
        // this instance's lines.
        NavigationDebugLog.logLines.clear()
        // Dropping these references lets the notifiers, presenter and layer be collected along
        // with the fragment.
        navigationPresenter = null
        containerLayout = null
        mapContainer = null
        mapViewHolder = null
        previewRouteLayer = null
    }


    override fun onDestroyView() {
        super.onDestroyView()
        NavigationDebugLog.log("ConsumerNavigationFragment onDestroyView")
        // The presenter is unregistered and its open report dismissed. Its queue is then reset:
        // the queue is unregistered, its in-flight request is flagged cancelled, and its reports,
        // segments, current segment and distance counter are emptied.
        navigationPresenter?.let { presenter ->
            AppUtils.unregisterBus(presenter)
            presenter.dismissReport()
            val collector = presenter.reportQueue
            AppUtils.unregisterBus(collector)
            collector.request?.cancelled = true
            collector.reports = ArrayList()
            collector.segments = ArrayList()
            collector.currentSegment = null
            collector.distanceSinceRefresh = 0
        }
    }

    /**
     * Applies the same unregister and animation-message steps as onDestroy. It runs on the old
     * layer just before onViewCreated replaces it.
     */
    private fun releasePreviewLayer(layer: NotificationAreaManager) {
        AppUtils.unregisterBus(layer)
        layer.routeAnimator?.let { renderer ->
            try {
                renderer.thread.queue.put(AnimationThread.AnimationMessage(0, 0.0f, 4))
            } catch (e: InterruptedException) {
                // ignored
            }
        }
    }

    /**
     * Both completion callbacks clear the selection, the same as a map-selection dismissal does.
     */
    override fun onDone() {
        clearSelection()
    }

    override fun onComplete() {
        clearSelection()
    }

    /**
     * Detaching here and attaching in onResume keep the map layers active only while the fragment
     * is resumed. onMapLoaded covers layers created after onResume has already run.
     */
    override fun onPause() {
        super.onPause()
        NavigationDebugLog.log("ConsumerNavigationFragment onPause")
        mapLayers.forEach {
            it.detach()
        }
    }

    override fun onResume() {
        super.onResume()
        NavigationDebugLog.log("ConsumerNavigationFragment onResume")
        mapLayers.forEach {
            it.attach()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        containerLayout = view.findViewById(R.id.layout_container)
        mapContainer = view.findViewById(R.id.btnContainer)
        // Two separate CrowdReportNotifier instances are built over the same views. This one shows
        // map-tap reports and reports back to this fragment; the second one below belongs to the
        // presenter.
        mapViewHolder = CrowdReportNotifier(WeakReference(requireActivity()), WeakReference(containerLayout), WeakReference(mapContainer)).also {
            it.listenerRef = WeakReference(this)
        }
        val chatLayer = CrowdReportNotificationManager(CrowdReportNotifier(WeakReference(requireActivity()), WeakReference(containerLayout), WeakReference(mapContainer)))
        navigationPresenter = chatLayer
        AppUtils.registerBus(chatLayer)
        val collector = chatLayer.reportQueue
        AppUtils.registerBus(collector)
        previewRouteLayer?.let { releasePreviewLayer(it) }
        previewRouteLayer = NotificationAreaManager(darkMode)
        this.view?.let { rootView ->
            val layer = rootView.findViewById<View>(R.id.navigation_app_bar)
            // Posting defers the layer wiring to the main thread's queue instead of running it
            // inside onViewCreated. The !! throws if the layout has no navigation_app_bar.
            layer!!.post(DispatchRunnable(this, 0, layer))
        }
        // The refresh button takes its size from refresh_button_size, gets an 8dp top margin,
        // picks its icon by darkMode and sends clicks to HomeActionClickListener with code 1.
        val size = resources.getDimensionPixelSize(R.dimen.refresh_button_size)
        val refreshButton = ImageView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(size, size).apply {
                setMargins(0, AppUtils.dpToPx(ConsumerItrafficApp.getContext(), 8).toInt(), 0, 0)
            }
            if (darkMode) {
                setImageResource(R.drawable.refresh_icon_dark)
            } else {
                setImageResource(R.drawable.refresh_icon_light)
            }
            setOnClickListener(HomeActionClickListener(1, this@ConsumerNavigationFragment))
        }
        // binding!! assumes the base class has inflated its binding by this point.
        binding!!.contentLayout.addView(refreshButton)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        NavigationDebugLog.log("ConsumerNavigationFragment onConfigurationChanged")
        super.onConfigurationChanged(newConfig)
        // Each notifier is re-laid out only while its anchor view is still reachable and it has a
        // layout. The margin adjustment is posted on that anchor view.
        mapViewHolder?.let { notifier ->
            val anchorRef = notifier.anchorRef
            if (anchorRef?.get() != null && notifier.layout != null) {
                (anchorRef.get() as View).post(LayoutMarginAdjuster(notifier))
            }
        }
        navigationPresenter?.let { presenter ->
            val notifier = presenter.uiController
            val anchorRef = notifier.anchorRef
            if (anchorRef?.get() != null && notifier.layout != null) {
                (anchorRef.get() as View).post(LayoutMarginAdjuster(notifier))
            }
        }
        // Repositioning the preview layer is posted to the main looper, so it runs after this
        // callback returns.
        Handler(Looper.getMainLooper()).post(
            ConfigChangeRunnable(this, newConfig, 0)
        )
    }

    override fun getMapLayers(): List<String> {
        // Inserts the crowd-source layer id at index 3 of the navigation ids. For example, [a, b,
        // c, d, e] becomes [a, b, c, CROWD_SOURCE_MAP_LAYER_ID, d, e]. The list needs at least 3
        // ids, otherwise add throws IndexOutOfBoundsException.
        val list = MapLayerIds.NAVIGATION.toMutableList()
        list.add(3, "CROWD_SOURCE_MAP_LAYER_ID")
        return list.toList()
    }

    override fun onMapLoaded(mapLoadedSuccessfullyEvent: MapLoadedEvent) {
        super.onMapLoaded(mapLoadedSuccessfullyEvent)
        // Only the first map load creates the layer, so a reload does not add a duplicate.
        if (mapLayers.isEmpty()) {
            mapLayers.add(CymeMexMapLayer(childFragmentManager, fragmentTag))
        }
        // Attaching here covers a map that loads after onResume has already run.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            mapLayers.forEach {
                it.attach()
            }
        }
    }


    override fun handleNavigationState(onNavigationStateChanged: NavigationStateChangedEvent) {
        super.handleNavigationState(onNavigationStateChanged)
        val state = NavigationState.ROUTE_PREVIEW
        // Entering ROUTE_PREVIEW sets the preview container's visibilityOverride to 8, and leaving
        // it sets 0. Either way, applyVisibility runs and a DashRefreshRunnable is posted.
        // Transitions that neither enter nor leave ROUTE_PREVIEW change nothing.
        if (onNavigationStateChanged.navigationState == state) {
            previewRouteLayer?.also {
                it.container.visibilityOverride = 8
                it.container.applyVisibility()
                Handler(Looper.getMainLooper()).post(
                    DashRefreshRunnable(0, it)
                )

            }
        } else if (onNavigationStateChanged.oldNavigationState == state) {
            previewRouteLayer?.also {
                it.container.visibilityOverride = 0
                it.container.applyVisibility()
                Handler(Looper.getMainLooper()).post(
                    DashRefreshRunnable(0, it)
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapSymbolSelectedEvent(mapSymbolSelectedEvent: LabelEntry) {
        // Reacts only to taps on the crowd-source layer. The payload is cast to CymeMexReport and
        // looked up again by id, so a report missing from the store is ignored.
        if (mapSymbolSelectedEvent.label == "CROWD_SOURCE_MAP_LAYER_ID") {
            val report = mapSymbolSelectedEvent.key.payload as CymeMexReport
            val storedReport = CymeMexReportStore.getInstance().findReport(report.id)
            if (storedReport != null) {
                crowdReportSelected = true
                mapViewHolder?.let { notifier ->
                    val distance = LocationHolder.lastLocation?.distanceTo(storedReport.location.asLocation())?.toInt() ?: 0
                    val activity = notifier.activityRef?.get()
                    // The event is delivered on the main thread, so runOnUiThread runs the
                    // submitter immediately. If the activity has been collected, nothing is shown.
                    activity?.runOnUiThread(
                        CymeMexReportSubmitter(notifier, storedReport, weakFragmentHolder, distance)
                    )
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapSelectionDismissedEvent(mapSelectionDismissedEvent: MapSelectionDismissedEvent) {
        clearSelection()
    }

    /**
     * The single reset path: it clears the flag, the map's selected marker, the notifier's layout
     * and the presenter's open report. Each step is skipped when its target is null.
     */
    fun clearSelection() {
        crowdReportSelected = false
        mapFragment?.gestureController?.clearSelectedMarker()
        mapViewHolder?.updateLayout(null)
        navigationPresenter?.dismissReport()
    }

    /**
     * Installs a watchdog whose Android Auto check is logged, then initializes it.
     */
    override fun startNavWatchdog() {
        val reference = WeakReference<Activity>(requireActivity())
        val watchdog = ConsumerNavigationWatchdog(reference)
        navWatchdog = watchdog
        watchdog.initialize()
    }

    class ConsumerNavigationWatchdog(reference: WeakReference<Activity>) : NavigationWatchdog(reference) {
        /**
         * Logs the bridge's connection flag under the navWatchdog tag before returning it.
         */
        override fun isAndroidAutoConnected2(): Boolean {
            val message = "isAndroidAutoConnected() ? " + AndroidAutoBridge.isConnected
            AppLogger.log(true, "navWatchdog", "navWatchdogLog", message)
            return AndroidAutoBridge.isConnected
        }
    }

    override fun getMapSettings(): MapSettingsDescriptor {
        // Resolution order: the cached DescriptorRepository.remoteMapSettings, then the remote
        // source, then a bundled raw JSON file. Whatever is found is cached, so later calls skip
        // this work.
        if (DescriptorRepository.remoteMapSettings == null) {
            val repository = DescriptorRepository.sources
            var descriptor: MapSettingsDescriptor? = if (repository.remoteMapSettingsSource.get() != null) {
                repository.remoteMapSettingsSource.get()
            } else {
                null
            }
            if (descriptor == null) {
                val context = ConsumerItrafficApp.getContext()
                val appLocales = AppCompatDelegate.getApplicationLocales()
                // The app locale is used if one is set, otherwise the first system locale.
                // Language "ar", in any case, selects the Arabic settings file.
                val locale: Locale? = if (!appLocales.isEmpty()) {
                    appLocales.get(0)
                } else {
                    LocaleManagerCompat.getSystemLocales(context).get(0)
                }
                val language = locale?.language
                val resId = if (language != null && language.equals("ar", ignoreCase = true)) {
                    R.raw.navigation_map_settings_ar
                } else {
                    R.raw.navigation_map_settings
                }
                val json = DescriptorRepository.rawResource(resId)
                descriptor = Gson().fromJson(json, MapSettingsDescriptor::class.java)
            }
            DescriptorRepository.remoteMapSettings = descriptor
        }
        // Throws if every source produced null.
        return DescriptorRepository.remoteMapSettings
            ?: throw UninitializedPropertyAccessException("lateinit property navigationMapSettingsDescriptor has not been initialized")
    }
}
