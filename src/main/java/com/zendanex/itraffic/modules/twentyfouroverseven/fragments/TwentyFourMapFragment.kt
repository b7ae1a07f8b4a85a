/*
 * Shows the POIs of the activity-wide selected 24/7 category as pins on an embedded map, with a
 * banner titled after the category. The view setup builds the bottom menu presenter once, converts
 * the category's POIs into destinations and passes them to a map builder. That builder both draws
 * the pins and frames the initial camera. The map is added as a child fragment. Only then is the
 * fragment registered on the event bus, where pin taps open the bottom menu and dismissals close
 * it. Each event then posts an orientation-specific callback after a short delay.
 */
package com.zendanex.itraffic.modules.twentyfouroverseven.fragments

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import category.Category
import app.clicks.MultiActionClickListener
import com.zendanex.itraffic.R
import com.zendanex.itraffic.modules.twentyfouroverseven.data.TwentyFourCategory
import com.zendanex.itraffic.modules.twentyfouroverseven.data.TwentyFourPoi
import com.zendanex.itraffic.msgmaps.map.constants.MapMode
import com.zendanex.itraffic.ui.utils.InfoBannerBinder
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.LatLng
import app.databinding2.ActionBarBaseBinding
import app.dorverix.BottomMenuPresenter
import app.dorverix.NavigationPresenter
import app.discover.FragmentActionRunnable
import app.util.AppUtils.Companion.registerBus
import app.util.AppUtils.Companion.unregisterBus
import kotlin.jvm.internal.Ref
import app.navigation.utils.MapLanguages
import app.logging.AppLogger
import app.map.MapFragment
import app.map.MapFragmentBuilder
import app.map.MapPayload
import app.map.model2.LabelEntry
import app.map.model2.MapSelectionDismissedEvent
import app.map.model.AnchorPosition
import app.map.model.MapIcon
import app.map.model.MapSymbol
import app.map.model.MapSymbolLayer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.twentyfour2.ListBackPressLambda
import app.twentyfour2.MapPaddingRunnable
import app.twentyfour2.PoiRunnable
import viewmodel.CyclingDescriptorSource
import viewmodel.TwentyFourViewModel

class TwentyFourMapFragment : Fragment() {
    private lateinit var binding: ActionBarBaseBinding
    private lateinit var mapFragment: MapFragment
    private lateinit var bottomMenuAdapter: BottomMenuPresenter
    private lateinit var dorveRixActionsDelegate: NavigationPresenter
    /**
     * Scoped to the activity, so the selected category set elsewhere in the same activity is read
     * here.
     */
    private val viewModel: TwentyFourViewModel by activityViewModels()
    private val cyclingViewModel: CyclingDescriptorSource by viewModels()

    /**
     * Filled in onViewCreated from the category's POIs and used twice there: once for the pin
     * layer and once for the initial camera bounds.
     */
    private val destinations = arrayListOf<Destination>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate rather than with the view so it lasts for the whole fragment
        // instance; onDestroy releases it.
        dorveRixActionsDelegate = NavigationPresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActionBarBaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerBus at the end of onViewCreated.
        unregisterBus(this)
        dorveRixActionsDelegate.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // The field outlives the view, so a recreated view reuses the presenter built the
            // first time.
            if (!this::bottomMenuAdapter.isInitialized) {
                bottomMenuAdapter = BottomMenuPresenter(
                    requireActivity(),
                    requireActivity().findViewById<ViewGroup>(R.id.root_layout_t),
                    dorveRixActionsDelegate,
                    null
                )
            }
        } catch (e: Exception) {
            // Any exception from building the presenter is logged so that banner and map setup
            // still run.
            AppLogger.logError("twenty four captured crash", e)
        }
        // The title falls back to the generic 24/7 string when no category is selected.
        val infoBannerBinder = InfoBannerBinder(
            requireActivity(),
            binding.includedBinding,
            false,
            viewModel.category?.getName() ?: getString(R.string.twenty_four_7),
            true,
            false,
            arrayListOf<View>().apply {
                add(TextView(requireContext()).apply {
                    text = getString(R.string.view_details)
                    setTextAppearance(R.style.MediumLabelPrimaryTextView)
                    // A generated id keeps this runtime-built view distinct from the ids in the
                    // inflated layout.
                    id = View.generateViewId()
                    gravity = Gravity.CENTER_VERTICAL
                    setOnClickListener(MultiActionClickListener(3, this@TwentyFourMapFragment))
                })
            },
            ListBackPressLambda(this),
            null,
            null
        )
        infoBannerBinder.bind()

        // A null category adds nothing, and POIs whose asDestination returns null are left off the
        // map.
        viewModel.category?.pois?.forEach { poi ->
            poi.asDestination()?.let { destinations.add(it) }
        }

        val mapFragmentBuilder = MapFragmentBuilder(MapMode.NORMAL).apply {
            poisEnabled = false
            trafficEnabled = false
            speedCamerasEnabled = false
            roadBlocksEnabled = true
            setMapLanguage(MapLanguages.getCurrentLanguage())
            longClickEnabled = false
            setMyLocation(true, true)
            setClickOptions(false, false, false, false)

            // One icon instance is shared by every pin and anchored at its top.
            val icon = MapIcon(
                "TWENTY_MAP_LAYER_IMAGE_ID", R.drawable.ic_seven_map_pin, AnchorPosition.TopAnchor()
            )
            // Each symbol carries its Destination as the payload, which the selection handler
            // later casts back. toHashSet collapses symbols that MapSymbol's equality treats as
            // equal.
            val symbolLayer = ArrayList(destinations.map {
                MapSymbol(
                    id = it.destinationId,
                    type = it.destinationType.sharingId,
                    nameEn = "",
                    nameAr = "",
                    latitude = it.location.latitude,
                    longitude = it.location.longitude,
                    image = icon,
                    payload = it
                )
            }).toHashSet()
            // This layer id must match the label compared in onMapSymbolSelectedEvent.
            // listenForClicks is what makes taps on these pins reach the bus.
            symbolLayers.add(MapSymbolLayer("TWENTY_MAP_LAYER_ID", symbolLayer, listenForClicks = true, allowOverlap = true))

            // Frames the camera around every destination. For example, two POIs yield a two-point
            // list, and with no POIs the list is empty.
            initialZoom = MapPayload.ListPayload(destinations.map {
                LatLng(it.location.latitude, it.location.longitude)
            }, true)
            setPadding(0, 0, 0, 0)
            addLayersOrder(listOf("user_current_location_layer", "TWENTY_MAP_LAYER_ID"))
        }
        // Built only after every option and layer above is set.
        mapFragment = mapFragmentBuilder.build()

        // The map goes into the R.id.map container of the inflated layout under the tag "map".
        childFragmentManager.beginTransaction()
            .add(R.id.map, getMapFragment(), "map")
            .commit()

        // Registered last, so bus events arrive only once mapFragment and the presenter have been
        // assigned.
        registerBus(this)
    }

    fun getBottomMenuAdapter(): BottomMenuPresenter {
        return bottomMenuAdapter
    }

    /**
     * Reading this before onViewCreated assigns mapFragment throws, because the property is
     * lateinit.
     */
    fun getMapFragment(): MapFragment {
        return mapFragment
    }

    /**
     * Main-thread delivery lets the handler touch views, and the no-argument Handler binds to the
     * main looper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapDismissedEvent(mapSelectionDismissedEvent: MapSelectionDismissedEvent) {
        getBottomMenuAdapter().dismissMenu()

        // Portrait and landscape post different callbacks, both 250 ms after the menu is
        // dismissed.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Handler().postDelayed(PoiRunnable(0, this), 250)
        } else {
            Handler().postDelayed(Category(1, this), 250)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapSymbolSelectedEvent(mapSymbolSelectedEvent: LabelEntry) {
        // Selections from any other layer are ignored, so the payload cast below only meets
        // symbols built in onViewCreated, whose payload is a Destination.
        if (mapSymbolSelectedEvent.label == "TWENTY_MAP_LAYER_ID") {
            (mapSymbolSelectedEvent.key.payload as Destination).let {
                getBottomMenuAdapter().showMenuForDrawable(it, true)
                // A 50 top padding for the menu is set on every selection.
                getBottomMenuAdapter().setLandscapeTopPadding(50)
            }
            // Shared holder handed to the delayed callbacks below
            val padding = Ref.IntRef()
            // These callbacks wait 350 ms, longer than the 250 ms used after a dismissal.
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                Handler().postDelayed(FragmentActionRunnable(padding, 1, this), 350)
            } else {
                Handler().postDelayed(MapPaddingRunnable(padding, this), 350)
            }
        }
    }
}
