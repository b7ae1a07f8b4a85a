/*
 * Guidance map screen that hosts a child map fragment framing a destination passed in its
 * arguments. The child is created once in onViewCreated. Map-loaded and location events arrive
 * over the event bus, and mapLoaded gates the work that needs the loaded map. A drag on the map
 * turns off followLocation and shows an icon; tapping the icon refits the camera to the
 * destination. The move listener is added on load and on start, and removed on stop and destroy.
 */
package app.guidance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.databinding2.ImageHolderBinding
import app.location.events.LocationReceivedEvent
import app.map.CameraAnimationConfig
import app.map.MapFragmentBuilder
import app.map.MapPayload
import app.map.MapFragment as MsgMapFragment
import app.map.model.AnchorPosition
import app.map.model.MapIcon
import app.map.model.MapSymbol
import app.map.model.MapSymbolLayer
import app.map.model2.MapLoadedEvent
import app.receiver.AppLanguageHelper
import app.util.AppUtils
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.addOnMoveListener
import com.mapbox.maps.plugin.gestures.removeOnMoveListener
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.msgmaps.map.constants.MapLanguage
import com.zendanex.itraffic.msgmaps.map.constants.MapMode
import com.zendanex.msgcommons.entity.LatLng
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MapFragment : Fragment() {

  /**
   * Set in onCreateView; the move listener and the icon click read it, so they rely on the view
   * existing.
   */
  lateinit var binding: ImageHolderBinding

  /**
   * Set by the first MapLoadedEvent; until then, camera updates from events and onResume are
   * skipped.
   */
  var mapLoaded : Boolean = false

  var destination: LatLng? = null
  /**
   * Zero means no custom icon was passed, and onMapLoaded then uses a default image resource.
   */
  private var destinationIconId = 0

  /**
   * While false, location events and onResume leave the camera where the user dragged it.
   */
  var followLocation : Boolean = true

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      // Both keys are optional; a missing destination stays null, and then no map fragment or
      // marker is created.
      destination = it.getSerializable("destination_latlng") as LatLng?
      destinationIconId = it.getInt("DESTINATION_ICON_ID", 0)
    }
    // Registered before the view exists, so events can arrive early; both handlers check mapLoaded
    // first.
    AppUtils.registerBus(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = DataBindingUtil.inflate(inflater, 2131558611, container, false)
    return binding.root
  }

  private fun getMapFragment(): MsgMapFragment? {
    val tag = "TAG_MAP_FRAGMENT"
    return childFragmentManager.findFragmentByTag(tag) as MsgMapFragment?
  }

  override fun onDestroy() {
    AppUtils.unregisterBus(this)
    // The map may be null if loading never finished, leaving no listener to remove.
    getMapFragment()?.mapboxMap?.let {
      it.removeOnMoveListener(
        moveListener
      )
    }
    super.onDestroy()
  }

  val moveListener = object : OnMoveListener {
    override fun onMoveBegin(detector: MoveGestureDetector) {
      binding.icon.visibility = View.VISIBLE
      followLocation = false
    }

    override fun onMove(detector: MoveGestureDetector) = false

    override fun onMoveEnd(detector: MoveGestureDetector) {
    }
  }

  /**
   * event bus used to update camera location
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onLocationReceivedEvent(locationEvent: LocationReceivedEvent) {
      if(followLocation && mapLoaded) {
        updateCameraPosition(true)
      }
  }

  override fun onResume() {
    super.onResume()
    if(followLocation && mapLoaded){
      updateCameraPosition(true)
    }
  }

  override fun onStart() {
    super.onStart()
    if(mapLoaded) {
      // Removing before adding keeps the listener from being registered twice, for example when
      // onMapLoaded already added it.
      getMapFragment()?.let {
        (it.mapboxMap ?: return@let).removeOnMoveListener(moveListener)
        (it.mapboxMap ?: return@let).addOnMoveListener(moveListener)
      }
    }
  }
  override fun onStop() {

    if(mapLoaded) {
      getMapFragment()?.let {
        (it.mapboxMap ?: return@let).removeOnMoveListener(moveListener)
      }
    }

    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    // Restores following, recenters right away with animation, and hides the icon until the next
    // drag.
    binding.icon.setOnClickListener { followLocation = true
                                      updateCameraPosition(true)
                                      binding.icon.visibility = View.GONE}
    val tag = "TAG_MAP_FRAGMENT"
    destination?.toGeoPoint()?.asLatLng()?.let {
      // After recreation the child fragment manager restores the existing child, so a map is only
      // added when none with this tag exists.
      if (childFragmentManager.findFragmentByTag(tag) == null) {
        val mapFragment = MapFragmentBuilder(MapMode.COMPASS).apply {
          poisEnabled = true
          setMapLanguage(if (AppLanguageHelper.isArabicSelected()) MapLanguage.ARABIC else MapLanguage.ENGLISH)
          setMyLocation(true, false)

          // top, left, bottom, right
          val uiPadding = EdgeInsets(
            AppUtils.dpToPx(ConsumerItrafficApp.instance, 40f).toDouble(),
            AppUtils.dpToPx(
              ConsumerItrafficApp.instance,
              40f
            ).toDouble(), AppUtils.dpToPx(
              ConsumerItrafficApp.instance, 65f
            ).toDouble(), AppUtils.dpToPx(ConsumerItrafficApp.instance, 40f).toDouble()
          )

          this.uiPadding = uiPadding
          // The same insets serve as UI padding and camera padding, so fitted content stays clear
          // of the 65 dp bottom margin.
          this.padding = uiPadding
          this.compassPadding = EdgeInsets(
            AppUtils.dpToPx(
              ConsumerItrafficApp.instance, 100f
            ).toDouble(), 0.0, 0.0, 0.0
          )
          this.initialZoom =
            MapPayload.ListPayload(
              listOf(it),
              true
            )
          // Keeps the user location layer and the destination marker layer in this fixed order.
          addLayersOrder(
            listOf("user_current_location_layer", "markerSymbollayer"))
        }.build()

        childFragmentManager.commit {
          add(
            2131362724,
            mapFragment, tag
          )
        }
      }
    }
  }

  fun updateCameraPosition(animated: Boolean) {
    // Does nothing without a child map or a destination. With animated true, a
    // CameraAnimationConfig of 1000 is passed; otherwise it is null.
    val mapFragment = getMapFragment() ?: return
    val destination = destination?.toGeoPoint()?.asLatLng() ?: return
    mapFragment.applyCameraUpdate(MapPayload.ListPayload(listOf(destination), true), if(animated) CameraAnimationConfig(1000) else null)
  }

  /**
   * event bus used to update map properties when load completed
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMapLoaded(mapLoadedSuccessfullyEvent: MapLoadedEvent) {
    // Guards against repeated load events, which would otherwise add the move listener and the
    // marker layer again.
    if (mapLoaded) {
      return
    }
    mapLoaded = true
    getMapFragment()?.let {
      (it.mapboxMap ?: return@let).addOnMoveListener(moveListener)
    }

    val destination = destination
    if(destination == null) {
      return
    }
    // Example: a destinationIconId of 0 selects the default resource, and any other id is used as
    // given; the image is anchored at its center.
    val icon = MapIcon("markerLocationImage", if(destinationIconId != 0) destinationIconId else 2131231163, AnchorPosition.CenterAnchor())
    val symbolLayer = MapSymbolLayer(
      "markerSymbollayer",
      setOf(
        MapSymbol(
          id = 0,
          type = null,
          nameEn = null,
          nameAr = null,
          latitude = destination.latitude,
          longitude = destination.longitude,
          image = icon,
          payload = null
        )
      )
    )

    getMapFragment()?.addSymbolLayer(symbolLayer)
  }
}
