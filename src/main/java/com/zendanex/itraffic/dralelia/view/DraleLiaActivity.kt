/*
 * A full-screen map that shows the points of one layer type chosen by the launching intent.
 * onCreate reads the type id, title and collision flag, builds a map fragment with most map
 * features off, and sets the first camera bounds from the summaries that match the type id. The
 * layer holders are only created when the first MapLoadedEvent arrives on the event bus, and they
 * are attached or detached as the activity resumes and pauses. A back-press callback starts
 * disabled. Once enabled, it clears the selection, may move the camera back to pendingPoint, and
 * then disables itself.
 */
package com.zendanex.itraffic.dralelia.view

import app.dorverix.Refreshable
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import app.map.ui.BaseActivity
import app.util.AppUtils.Companion.registerBus
import app.util.AppUtils.Companion.unregisterBus
import com.zendanex.itraffic.R
import com.zendanex.itraffic.constants.MapLayerIds
import com.zendanex.itraffic.msgmaps.map.constants.MapMode
import com.zendanex.itraffic.ui.utils.SpacerInsets
import com.zendanex.itraffic.utils.StatusBarIconMode
import com.zendanex.msgcommons.entity.LatLng
import app.databinding2.ConstraintRootBinding
import app.navigation.utils.MapLanguages
import app.maplayers2.MapFragmentHolder
import app.map.CameraAnimationConfig
import app.map.MapFlags
import app.map.MapFragment
import app.map.MapFragmentBuilder
import app.map.MapPayload
import app.map.model2.MapLoadedEvent
import app.map.model2.MapSelectionDismissedEvent
import app.map.model2.NoSelectionEvent
import app.dorverix.BottomMenuPresenter
import app.dorverix.NavigationPresenter
import app.dralelia.DraleLiaClickHandler
import app.dralelia.DraleLiaLayer
import app.dralelia.DraleLiaParkingPercentLayer
import selnotia.DraleLiaSummaryIndex

class DraleLiaActivity : BaseActivity() {

    /**
     * Set by the first MapLoadedEvent. Any later load event returns at once, so the layers are
     * built and attached from one event only.
     */
    private var mapLoaded = false

    override fun hasUpNavigation(): Boolean {
        return false
    }

    override fun hasNavigationBar(): Boolean {
        return false
    }

    override val statusBarIconMode: StatusBarIconMode
        get() = StatusBarIconMode.LIGHT

    /**
     * Handler for the back button
     */
    lateinit var backPressedCallback: OnBackPressedCallback

    /* ----------------------------------------------------------------------------- */
    /** region Controls */

    /** The title of the screen */
    private var title: String? = null

    /**
     * Read from the intent (default true) and passed to DraleLiaLayer.
     */
    private var shouldAllowCollision: Boolean = true

    /** Whether the camera returns to the pending point on back press */
    var pendingFocus = false

    /**
     * Read by the back-press callback. The camera only moves when pendingFocus is true and both
     * this and pendingPoint are non-null.
     */
    var pendingZoom: Double? = null
    var pendingPoint: LatLng? = null

    /** The id of the layer */
    private var typeId: Int? = null

    /** The bottom menu */
    lateinit var bottomMenuAdapter: BottomMenuPresenter

    /** The delegate handling the destination menu actions */
    private lateinit var dorveRixActionsDelegate: NavigationPresenter

    /** endregion */
    /* ----------------------------------------------------------------------------- */
    /** region Map related controls */

    /** The tag of the map fragment */
    private val mapFragmentTag = "TAG_MAP_FRAGMENT"

    /** Layers attached to the map fragment */
    private val listeners: MutableList<MapFragmentHolder> = mutableListOf()

    /** Returns the map fragment */
    val mapFragment: MapFragment
        get() = supportFragmentManager.findFragmentByTag(mapFragmentTag) as MapFragment

    /** endregion */
    /* ----------------------------------------------------------------------------- */
    /** region View binding */

    private lateinit var binding: ConstraintRootBinding

    /** endregion */
    /* ----------------------------------------------------------------------------- */
    /** region Event bus */

    /** Subscribe to map loaded event */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public fun onMapLoaded(mapLoadedSuccessfullyEvent: MapLoadedEvent) {

        // Duplicate load events are ignored, so the layers are never added twice.
        if (mapLoaded)
            return

        // This is set before the map null check. If mapboxMap is null at this point, later events
        // return early and do not try again to create layers.
        mapLoaded = true
        val map = mapFragment.mapboxMap
        // Layers are only added once, and only when the map is available
        if (map != null && listeners.size <= 0) {
            // typeId is only set when the intent carries "type_id_key". Without that key, no
            // layers are created at all.
            typeId?.let {
                val currentId = it
                val clickHandler = DraleLiaClickHandler(this@DraleLiaActivity, map)
                // The layer takes the current type id, the collision flag read in onCreate, and a
                // click handler bound to this activity and the loaded map.
                val poiLayer = DraleLiaLayer(
                    supportFragmentManager,
                    mapFragmentTag,
                    currentId,
                    true,
                    shouldAllowCollision,
                    true,
                    clickHandler
                )
                // The parking layer goes into the list before the point layer. Attach and detach
                // walk the list in this order.
                listeners.add(
                    DraleLiaParkingPercentLayer(
                        supportFragmentManager,
                        mapFragmentTag
                    )
                )
                listeners.add(poiLayer)
            }
        }

        // Event bus delivery does not depend on the lifecycle. Layers are attached here only when
        // already resumed. Otherwise the next onResume attaches them, which avoids attaching
        // twice.
        if (lifecycle.currentState === Lifecycle.State.RESUMED) {
            for (l in listeners) {
                l.attach()
            }
        }
    }

    /**
     * Clears the selection when the map is clicked
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onMapClickedEvent(mapClickedEvent: NoSelectionEvent) {
        // If there is no gesture controller, only the bottom menu is dismissed.
        mapFragment.gestureController?.clearSelectedMarker()
        bottomMenuAdapter.dismissMenu()
    }

    /**
     * Dismisses the bottom menu when the map selection is dismissed
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onMapSelectionDismissedEvent(mapSelectionDismissedEvent: MapSelectionDismissedEvent) {
        bottomMenuAdapter.dismissMenu()
    }
    /* ----------------------------------------------------------------------------- */
    /** endregion */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is inflated before setContentView. The navigation presenter is created
        // before the bottom menu presenter, which takes it as a constructor argument.
        binding = ConstraintRootBinding.inflate(getLayoutInflater())
        val view: View = binding.root

        dorveRixActionsDelegate = NavigationPresenter(this@DraleLiaActivity)

        setContentView(view)

        /* -------------------------------------------------------------------------- */
        /**
         * First, parse the information carried from the previous activity
         */

        /** Get the layer's id from the intent, by key */
        if (intent.hasExtra("type_id_key")) {
            // The default of 0 is never used because hasExtra is checked first. A missing key
            // leaves typeId null.
            typeId = intent.getIntExtra("type_id_key", 0)
        }

        /** the title of the view */
        title = intent.getStringExtra("title_key")

        /**
         *  Whether the layer's markers may collide
         */
        shouldAllowCollision =
            intent.getBooleanExtra("shouldAllowCollision_key", true)

        /**
         * The workaround for handling the system navigation bar and gestures
         */
        val navigationBarSpacer = binding.dividerView
        SpacerInsets.applySpacerInsets(navigationBarSpacer)
        // The subscription starts in onCreate and ends in onDestroy. Events can therefore arrive
        // while the activity is paused, which is why onMapLoaded checks for RESUMED.
        registerBus(this)

        /* -------------------------------------------------------------------------- */
        /** Setup map fragment (and its lifecycle) */

        // Setup the fragment for embedding in the holder
        val builder = MapFragmentBuilder(MapMode.NORMAL)

        // Points of interest, traffic, speed cameras and road blocks are switched off, so this
        // layer type shows alone on the custom style.
        builder.customStyleUrl = "dralelia"
        builder.poisEnabled = false
        builder.trafficEnabled = false
        builder.speedCamerasEnabled = false
        builder.roadBlocksEnabled = false
        builder.setMapLanguage(MapLanguages.getCurrentLanguage())
        builder.longClickEnabled = false
        builder.setMyLocation(true, true)
        builder.setClickOptions(false, false, false, true)

        /* -------------------------------------------------------------------------- */
        /** Set the initial zoom */

        val allList = DraleLiaSummaryIndex.summaries()

        // Keeps only the summaries whose typeId equals the screen's type id. A null typeId matches
        // nothing, so the list is empty rather than null. Example: summaries with type ids 3, 5
        // and 3, with typeId 3, give two points.
        val poiList = allList?.filter { poi ->
            typeId?.let { typeId ->
                poi.info.typeId == typeId
            } ?: false
        }
        // The bounds come from the matching points. Only when the summary index returns null does
        // the camera fall back to the start and end coordinates in MapFlags.
        val entity = if (poiList != null) {
            MapPayload.ListPayload(poiList.map { poi ->
                poi.info.location.let { coordinate ->
                    val reuslt = LatLng(coordinate.latitude, coordinate.longitude)
                    reuslt
                }
            }, false)
        } else {
            MapPayload.ListPayload(listOf(MapFlags.startLatLng, MapFlags.endLatLng), false)
        }

        builder.initialZoom = entity
        // This repeats the value already set above, so long clicks stay disabled.
        builder.longClickEnabled = false
        builder.setDefaultPadding()

        /* -------------------------------------------------------------------------- */
        /** Add the layers to map builder */

        builder.addLayersOrder(MapLayerIds.layerIds)

        val fragment = builder.build()
        // On recreation the fragment manager restores the map fragment under the same tag. Adding
        // it again would leave two fragments, and the mapFragment getter would find an arbitrary
        // one.
        if (savedInstanceState == null) {
            val trans: FragmentTransaction = supportFragmentManager.beginTransaction()
            trans.add(R.id.fragment_conainer, fragment, mapFragmentTag)
            trans.commit()
        }
        /* -------------------------------------------------------------------------- */
        /** Setup menus */

        bottomMenuAdapter = BottomMenuPresenter(
            this@DraleLiaActivity,
            binding.layoutRoot,
            dorveRixActionsDelegate,
            Refreshable { mapFragment.gestureController?.clearSelectedMarker() }
        )

        // The !! assertion throws if the layout has no title_tv view. A null title leaves the text
        // empty.
        val titleView = findViewById<TextView>(R.id.title_tv)!!
        titleView.text = title

        // The back arrow finishes the activity directly and bypasses the back-press callback
        // below.
        findViewById<View>(R.id.back_arrow)!!.setOnClickListener {
            finish()
        }

        (findViewById<View>(R.id.title_tv_card) as RelativeLayout).setBackgroundColor(
            resources.getColor(
                R.color.appBackGround,
                null
            )
        )
        window.statusBarColor = resources.getColor(R.color.appBackGround, null)
        val onBackPressedDispatcher = onBackPressedDispatcher
        // Registered with this activity as lifecycle owner, so the dispatcher drops it when the
        // activity is destroyed.
        backPressedCallback = onBackPressedDispatcher.addCallback(this) {
            val zoom: Double? = pendingZoom
            val point: LatLng? = pendingPoint
            mapFragment.gestureController?.clearSelectedMarker()
            bottomMenuAdapter.dismissMenu()
            // Example: with pendingFocus true, a point set and zoom 14.0, the camera animates
            // there over 1500 ms. If either value is null, only the selection and menu are
            // cleared.
            if (pendingFocus && point != null && zoom != null) {
                val entity = MapPayload.LatLngPayload(point, zoom);
                mapFragment.applyCameraUpdate(entity, CameraAnimationConfig(1500))
            }
            // Clearing the flag and disabling the callback means the next back press reaches the
            // default handling, which finishes the activity.
            pendingFocus = false
            backPressedCallback.isEnabled = false
        }
        // Disable it by default
        backPressedCallback.isEnabled = false
    }

    /* ----------------------------------------------------------------------------- */

    public override fun onDestroy() {
        super.onDestroy()
        // The promotion video section is nullable, so it is only destroyed when the menu created
        // one.
        bottomMenuAdapter.promotionVideoSection?.onDestroy()

        for (li in listeners) {
            when (li) {
                is DraleLiaParkingPercentLayer,
                is DraleLiaLayer -> (li as MapFragmentHolder)
            }
        }
        // Empties the holder list so that no later callback walks layers of a destroyed map.
        listeners.clear()
        // Pairs with registerBus in onCreate. Without it, the bus would keep delivering events to
        // the destroyed activity.
        unregisterBus(this@DraleLiaActivity)
    }

    override fun onResume() {
        super.onResume()

        // The list stays empty until the first map load creates the holders, so resumes before
        // that point attach nothing.
        listeners.forEach { holder ->
            holder.attach()
        }
        bottomMenuAdapter.promotionVideoSection?.resume()
        val firstState = bottomMenuAdapter.menuHolder.currentMenu
        val secondState = bottomMenuAdapter.menuHolder.currentMenu
    }

    override fun onPause() {
        super.onPause()
        // Mirrors onResume, so layers are only attached while the activity is in the foreground.
        listeners.forEach { holder ->
            holder.detach()
        }
        bottomMenuAdapter.promotionVideoSection?.pause()
    }
}
