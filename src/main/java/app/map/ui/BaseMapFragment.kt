/*
 * Base activity for map screens. onCreate binds the layout, registers on the event bus, wires the
 * title banner, adds the map fragment and builds the bottom menu. The first MapLoadedEvent runs
 * the one-time setup hooks. Selection events, the search result and back presses set or clear
 * selectedDestination and show or dismiss the bottom menu to match. Overlays attach on resume and
 * detach on pause.
 */
package app.map.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import app.dorverix.BottomMenuPresenter
import app.dorverix.NavigationPresenter
import app.search3.DestinationSearchActivity
import app.map.MapFragment
import app.map.MapFragmentBuilder
import app.maplayers2.MapFragmentHolder
import app.databinding2.SearchBoxLayoutBinding
import app.map.model2.LabelEntry
import app.map.model2.MapLoadedEvent
import app.map.model2.MapSelectionDismissedEvent
import app.util.AppUtils
import com.zendanex.itraffic.R
import com.zendanex.itraffic.maphelpers.ScreenType
import com.zendanex.itraffic.ui.utils.InfoBannerBinder
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.LatLng
import com.zendanex.msgcommons.entity.Locatable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable

abstract class BaseMapFragment<T : ViewDataBinding> : BaseActivity() {

    /**
     * Read by ActionRunner kind 0 as the target of the search intent launched from the banner's
     * secondary action.
     */
    abstract val nextActivityClass: Class<out DestinationSearchActivity>

    /**
     * Assigned in onCreate; calling getBinding earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: T

    fun getBinding() = binding

    /**
     * The same tag both adds the map fragment and finds it in getMapFragment, so the two lookups
     * stay in step.
     */
    internal val tag = "TAG_MAP_FRAGMENT"

    /**
     * If this is empty when the map first loads, onMapReady runs. Entries attach on resume, and
     * also on load while resumed, and detach on pause.
     */
    protected val overlays: ArrayList<MapFragmentHolder> = arrayListOf()

    abstract fun getFragmentFactory(): MapFragmentBuilder

    abstract fun getToolbarConfig(): SearchBoxLayoutBinding

    abstract fun getLayout(): ConstraintLayout

    abstract fun onSymbolSelected(text: String, item: Serializable?)

    abstract fun onMapReady()
    /**
     * Assigned at the end of onCreate; updateBottomMenu and refreshBottomMenu depend on it.
     */
    protected lateinit var bottomMenuAdapter: BottomMenuPresenter

    abstract fun onRoutesLoaded()

    abstract fun setupMenu()

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun getTitleResId(): Int

    private val toolbarHelper: NavigationPresenter = NavigationPresenter(this)

    final override fun hasNavigationBar(): Boolean = false

    final override fun hasUpNavigation(): Boolean = false

    /**
     * Registered in a property initializer, before the activity starts, which the Activity Result
     * API requires.
     */
    val destinationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                return@registerForActivityResult
            }

            val destination = result.data?.getSerializableExtra("DESTINATION") as Destination? ?: return@registerForActivityResult
            // The marker is skipped if no fragment carries the tag, but the selection and menu
            // still update.
            getMapFragment()?.addMarker(destination.location.run { LatLng(latitude, longitude) }, destination.arabicName,
                    destination.englishName, null)
            // Set before updateBottomMenu, which reads it to pick the menu to show.
            selectedDestination = destination
            updateBottomMenu()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Done first so the abstract hooks below can read getBinding().
        binding = DataBindingUtil.setContentView(this, getLayoutId())

        // Paired with unregisterBus in onDestroy; the base unregisters on pause, and onPause keeps
        // this screen registered until the map has loaded.
        AppUtils.registerBus(this)

        val toolbarConfig = getToolbarConfig()

        // The secondary banner action runs ActionRunner kind 0, which opens nextActivityClass for
        // a result.
        InfoBannerBinder(
            this,
            toolbarConfig,
            adjustStatusBar = true,
            text = getString(getTitleResId()),
            showButton = true,
            showSecondary = true,
            views = arrayListOf(),
            primaryAction = InfoClickAction(0, this),
            secondaryText = null,
            secondaryAction = { ActionRunner(0, this)() }
        ).bind()

        setupMenu()

        // After recreation the fragment manager restores the fragment under the same tag, so
        // adding it again would create a second copy.
        if (savedInstanceState == null) {
            val mapFragment = getFragmentFactory().build()
            supportFragmentManager.beginTransaction()
                    .add(R.id.fragment, mapFragment, tag)
                    .commit()
        }

        val layout = getLayout()
        bottomMenuAdapter = BottomMenuPresenter(this, layout, toolbarHelper, null)
        bottomMenuAdapter.currentScreen = ScreenType.DESTINATION_DETAILS
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUtils.unregisterBus(this)
        toolbarHelper.release()
    }

    /**
     * Never reset, so only the first MapLoadedEvent runs setup. onPause also reads it to keep the
     * bus registration.
     */
    var mapLoaded: Boolean = false

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onMapLoaded(mapLoadedSuccessfullyEvent: MapLoadedEvent) {
        if (mapLoaded) {
            return
        }
        mapLoaded = true
        if (overlays.isEmpty()) {
            onMapReady()
        }

        // When the activity is not yet resumed, onResume attaches the overlays instead.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            overlays.forEach { it.attach() }
        }

        onRoutesLoaded()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMapSymbolSelectedEvent(mapSymbolSelectedEvent: LabelEntry) {
        onSymbolSelected(mapSymbolSelectedEvent.label, mapSymbolSelectedEvent.key.payload)
    }

    var selectedDestination: Locatable? = null

    protected open fun updateBottomMenu() {
        selectedDestination?.let {
            bottomMenuAdapter.showMenuForDrawable(it, true)
        }
    }

    protected open fun refreshBottomMenu() {
        bottomMenuAdapter.dismissMenu()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMapSelectionDismissedEvent(mapSelectionDismissedEvent: MapSelectionDismissedEvent) {
        selectedDestination = null
        refreshBottomMenu()
    }

    final override fun onBackPressed() {
        // A back press with a selection only clears the selection, its menu and its marker; the
        // next press leaves the screen.
        if (selectedDestination != null) {
            selectedDestination = null
            refreshBottomMenu()
            getMapFragment()?.gestureController?.clearSelectedMarker()
            return
        }
        super.onBackPressed()
    }

    /**
     * Returns null if no fragment has the tag yet; a fragment of another type under the tag makes
     * the cast throw.
     */
    fun getMapFragment() = supportFragmentManager.findFragmentByTag(tag) as MapFragment?

    final override fun onResume() {
        super.onResume()
        overlays.forEach { it.attach() }
    }

    final override fun onPause() {
        super.onPause()
        // The base unregisters on pause; until the map has loaded this screen stays registered (see
        // onCreate), so a map-loaded event while it is paused still runs the setup.
        if (!mapLoaded) AppUtils.registerBus(this)
        overlays.forEach { it.detach() }
    }
}
