/*
 * Shows a route's instruction steps in a pager over an embedded map and keeps the two in step.
 * onViewCreated wires the pager, the arrow click listeners and the page listener, then adds the
 * map child fragment; the fragment listens on the event bus only while resumed. The first
 * MapLoadedEvent per view builds the route helpers, draws the route and centers the camera on step
 * 0, and later page changes move the camera. View teardown detaches the helpers from the map and
 * the bus.
 */
package app.navigation5

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import app.R
import app.databinding.ImagePagerBinding
import app.events.listeners.MultiActionClickListener
import app.events.listeners.NavigationClickListener
import app.events.listeners.PagerClickListener
import app.map.MapFragment
import app.map.MapFragmentBuilder
import app.map.layers.MapLayerIds
import app.map.model2.MapLoadedEvent
import app.navigation.OnRouteArrowEvent
import app.navigation.preview.NavigationLineDrawer
import app.navigation.preview.NavigationPreviewSymbols
import app.navigation.preview.RouteArrowOverlay
import app.util.AppUtils
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.animation.CameraAnimationsUtils
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.zendanex.itraffic.msgmaps.map.constants.MapLanguage
import com.zendanex.itraffic.msgmaps.map.constants.MapMode
import com.zendanex.msgnavigationservices.entity.GpsPoint
import model.route.RouteSummary
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

class NavigationFragment : Fragment() {
	/**
	 * Set in onCreateView; every method here that touches views needs it set first.
	 */
	lateinit var binding: ImagePagerBinding
	/**
	 * Same list as viewModel.instructions; the arrow tints compare pager positions with its size.
	 */
	lateinit var list: ArrayList<RouteStep>
	/**
	 * Scoped to the fragment, so it outlives each view, and built by SavedStateViewModelFactory
	 * from the fragment arguments.
	 */
	val viewModel: RouteInstructionViewModel
	by viewModels {
		SavedStateViewModelFactory(this, arguments)
	}
	private val mapFragmentTag = "TAG_MAP_FRAGMENT"
	lateinit var mapFragment: MapFragment
	/**
	 * These route helpers exist only between onMapLoaded and view teardown, and are null
	 * otherwise.
	 */
	private var boundsFitter: NavigationPreviewSymbols? = null
	private var routeController: NavigationLineDrawer? = null
	private var cameraFollower: RouteArrowOverlay? = null
	lateinit var viewPager: ViewPager
	var overviewPager: ViewPager? = null
	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = DataBindingUtil.inflate(inflater, R.layout.image_pager, container, false, null)
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Cuts the drawer's links to the context and map, stops its traffic task and takes it off
		// the bus, so the dead view is not held or called back.
		routeController?.let {
			it.removeLayers()
			it.context = null
			it.mapFragment = null
			it.trafficTask?.stop()
			AppUtils.unregisterBus(it)
		}
		routeController = null
		cameraFollower?.let {
			it.clearLayers()
			it.layerHost = null
			it.context = null
			it.map = null
			AppUtils.unregisterBus(it)
		}
		cameraFollower = null
	}

	override fun onDestroy() {
		super.onDestroy()
		if (routeController != null) {
			routeController?.removeLayers()
			routeController?.context = null
			routeController?.mapFragment = null
			routeController?.trafficTask?.stop()
			AppUtils.unregisterBus(routeController!!)
		}
		if (cameraFollower != null) {
			cameraFollower?.clearLayers()
			cameraFollower?.layerHost = null
			cameraFollower?.context = null
			cameraFollower?.map = null
			AppUtils.unregisterBus(cameraFollower!!)
		}
	}

	override fun onPause() {
		super.onPause()
		// Bus events such as MapLoadedEvent reach this fragment only while it is resumed.
		AppUtils.unregisterBus(this)
	}

	override fun onResume() {
		super.onResume()
		AppUtils.registerBus(this)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		viewPager = binding.pager
		list = viewModel.instructions

		binding.firstImage.setOnClickListener(
			MultiActionClickListener(
				1,
				this
			)
		)
		// This is the same view as viewPager, so updateArrows sees the same current item.
		overviewPager = binding.pager
		overviewPager?.setAdapter(RouteStepPagerAdapter(requireContext(), list))
		list.size
		binding.secondImage.setOnClickListener(
			NavigationClickListener(
				1,
				this
			)
		)
		binding.thirdImage.setOnClickListener(PagerClickListener(1, this))
		viewPager.addOnPageChangeListener(ArrowPageListener(this))
		// Reset for each new view so the next MapLoadedEvent redraws the route on the new map,
		// even though the view model is kept.
		viewModel.isRouteLoaded = false
		val builder =
			MapFragmentBuilder(MapMode.NORMAL)
		builder.poisEnabled = true
		builder.trafficEnabled = false
		builder.speedCamerasEnabled = true
		builder.roadBlocksEnabled = true
		val language = if (Locale.getDefault().language == "ar") {
			MapLanguage.ARABIC
		} else {
			MapLanguage.ENGLISH
		}
		builder.setMapLanguage(language)
		builder.longClickEnabled = false
		builder.setMyLocation(true, true)
		builder.setClickOptions(false, false, false, false)
		builder.addLayersOrder(MapLayerIds.NAVIGATION)
		// Uses 40 dp in pixels for all four values, with the last also adding
		// navigation_panel_height; at 3x density that is 120 px plus the panel height.
		builder.setPadding(
			AppUtils.dpToPx(requireContext(),40f).toInt(), AppUtils.dpToPx(
				requireContext(), 40f).toInt(), AppUtils.dpToPx(
				requireContext(), 40f).toInt(), AppUtils.dpToPx(
				requireContext(), 40f).toInt() + resources.getDimension(
				R.dimen.navigation_panel_height
			).toInt()
		)
		mapFragment = builder.build()
		// An old map child found under the tag is replaced rather than added again, so one
		// instance holds the slot.
		if (childFragmentManager.findFragmentByTag(mapFragmentTag) == null) {
			val transaction: FragmentTransaction =
				childFragmentManager.beginTransaction()
			transaction.add(
				R.id.map_fragment,
				mapFragment,
				mapFragmentTag
			)
			transaction.commit()
		} else {
			val transaction: FragmentTransaction =
				childFragmentManager.beginTransaction()
			transaction.replace(
				R.id.map_fragment,
				mapFragment,
				mapFragmentTag
			)
			transaction.commit()
		}
	}

	/**
	 * Multiplies the image colors by the resolved color, and does nothing when there is no
	 * context.
	 */
	fun tintArrow(arrow: ImageView, colorId: Int) {
		context?.let {
			arrow.setColorFilter(
				ContextCompat.getColor(it, colorId),
				PorterDuff.Mode.MULTIPLY
			)
		}
	}

	/**
	 * Tints from the pager's current item rather than from position, and returns position plus
	 * that item; for example, position 0 on page 3 returns 3.
	 */
	fun updateArrows(position: Int): Int {
		var currentPosition = position
		if (viewPager.currentItem == list.size - 1) {
			tintArrow(
				binding.thirdImage,
				2131100451
			)
		} else {
			tintArrow(
				binding.thirdImage, 2131100452
			)
		}
		if (viewPager.currentItem == 0) {
			tintArrow(
				binding.secondImage,
				2131100451
			)
		} else {
			tintArrow(
				binding.secondImage,
				2131100452
			)
		}
		currentPosition = overviewPager!!.currentItem + currentPosition;
		return currentPosition
	}

	fun moveCameraToPage(position: Int, step: RouteStep) {
		val options: CameraOptions = CameraOptions.Builder()
			.center(
				Point.fromLngLat(
					step.point.longitude, step.point.latitude
				)
			)
			.zoom(17.0)
			.pitch(30.0)
			.bearing(step.bearing.toDouble())
			.build()
		// The camera move is skipped while mapboxMap is null, but the arrow post below still runs.
		mapFragment.mapboxMap?.let {
			CameraAnimationsUtils.easeTo(
				it,
				options,
				MapAnimationOptions.Builder()
					.duration(300L)
					.build()
			)
		}
		// With 5 steps lastIndex is 4, so only positions 0 to 3 post their arrow.
		if (position >= viewModel.instructions.lastIndex) {
			return
		}
		step.arrow?.let { EventBus.getDefault().post(OnRouteArrowEvent(it)) }
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onMapLoaded(mapLoadedSuccessfullyEvent: MapLoadedEvent) {
		// Only the first MapLoadedEvent per view builds the helpers; later ones return here.
		if (viewModel.isRouteLoaded) {
			return
		}
		viewModel.isRouteLoaded = true
		boundsFitter =
			NavigationPreviewSymbols(mapFragment)
		routeController = NavigationLineDrawer(
			mapFragment.requireContext(),
			mapFragment.layerRegistry,
			GpsPoint(
				viewModel.sourcePoint.latitude,
				viewModel.sourcePoint.longitude
			),
			GpsPoint(
				viewModel.destinationPoint.latitude,
				viewModel.destinationPoint.longitude
			),
			false
		)
		cameraFollower =
			RouteArrowOverlay(
				requireContext(),
				mapFragment.mapboxMap,
				mapFragment.layerRegistry
			)

		// Registered before moveCameraToPage below posts the first OnRouteArrowEvent.
		AppUtils.registerBus(
			cameraFollower!!
		)
		// Only the route points carry data; the other summary fields are empty or zero.
		EventBus.getDefault().post(
			RouteSummary(
				viewModel.routePoints.points,
				emptyList(),
				0,
				0,
				""
			)
		)
		boundsFitter?.drawPreviewSymbols(
			viewModel.sourcePoint,
			viewModel.destinationPoint
		)
		routeController?.updateRoute(
			viewModel.routePoints.microLevelSegments,
			viewModel.routePoints.points
		)
		// Needs at least one instruction, because first() throws on an empty list.
		moveCameraToPage(0, viewModel.instructions.first())
		viewPager.currentItem = 0
		updateArrows(0)
	}


}
