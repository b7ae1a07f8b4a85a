/*
 * Lets the user pick and confirm a location for an event on a map, on top of the behaviour
 * inherited from LocationSelectorFragment. onCreateView inflates the layout, checks that each
 * required view exists and keeps seven of them in binding2. hideControls, showControls and
 * setupListeners all dereference binding2 with !!, so they rely on onCreateView having run first.
 * A pick can come from the map or from a Destination returned by another activity. Either way it
 * goes through onLocationSelected, which moves the camera, shows loading and starts a reverse
 * geocode with the LocationGeocoder that createPresenter builds.
 */
package app.runnables

import com.zendanex.itraffic.R
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import app.events.listeners.ActivityActionClickListener
import app.events.listeners.ClickHandler
import app.events.listeners.HomeActionClickListener
import app.databinding2.LocationBinding
import geocode.LocationGeocoder
import geocode.ReverseGeocoder
import locationpicker.LocationSelectorFragment
import locationpicker.ReverseGeocodeCallback
import app.map.MapPayload
import app.navigation.utils.MapLanguages
import storage.UrlStorage
import app.util2.MapUtils
import androidx.core.app.LocaleManagerCompat
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.events.entities.Event
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.GeoPoint
import com.zendanex.msgcommons.entity.LatLng
import java.util.Locale

/**
 * The map language is read once, when the fragment is constructed, and passed to the superclass.
 */
internal class EventLocationFragment : LocationSelectorFragment(MapLanguages.getCurrentLanguage()) {

    /**
     * Stays null until onCreateView finds every required view; every later access uses !! and
     * throws while it is null.
     */
    private var binding2: LocationBinding? = null
    /**
     * Replaced by the stored event each time setupListeners runs.
     */
    var event: Event? = null

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?,
    ) {
        // -1 is Activity.RESULT_OK; other results and request codes are ignored. The intent must
        // carry a Destination under "DESTINATION".
        if (requestCode == 1985 && resultCode == -1) {
            val location =
                (intent!!.getSerializableExtra("DESTINATION") as Destination).location
            val pickedLatLng =
                LatLng(location.latitude, location.longitude)
            // Must be set before the call below, because onLocationSelected geocodes
            // selectedLocation rather than its argument.
            this.selectedLocation = pickedLatLng
            onLocationSelected(pickedLatLng)
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?,
    ): View {
        // Passing the container without attaching lets the root get layout params from the parent;
        // the fragment manager attaches the view itself.
        val inflate = layoutInflater.inflate(R.layout.fragment_location_selector, viewGroup, false)
        // Holds the ID being checked, so the exception at the end names the first missing view;
        // for example, if btnWorkLocationContinue is absent, i still holds that ID when the chain
        // breaks.
        var i = R.id.btnSearchLocation
        val linearLayout = inflate.findViewById<LinearLayout?>(R.id.btnSearchLocation)
        if (linearLayout != null) {
            i = R.id.btnWorkLocationCancel
            val textView = inflate.findViewById<TextView?>(R.id.btnWorkLocationCancel)
            if (textView != null) {
                i = R.id.btnWorkLocationContinue
                val continueButton = inflate.findViewById<TextView?>(R.id.btnWorkLocationContinue)
                if (continueButton != null) {
                    i = R.id.buttonContainer
                    // This view, and several checked below, only have to exist: they are not
                    // passed to LocationBinding.
                    val frameLayout = inflate.findViewById<FrameLayout?>(R.id.buttonContainer)
                    if (frameLayout != null) {
                        i = R.id.containerFragmentMap
                        if (inflate.findViewById<RelativeLayout?>(R.id.containerFragmentMap) != null) {
                            i = R.id.current_location_spinner
                            val editText =
                                inflate.findViewById<EditText?>(R.id.current_location_spinner)
                            if (editText != null) {
                                i = R.id.current_location_y
                                val relativeLayout =
                                    inflate.findViewById<RelativeLayout?>(R.id.current_location_y)
                                if (relativeLayout != null) {
                                    i = R.id.getCurrentLocation
                                    if (inflate.findViewById<ProgressBar?>(R.id.getCurrentLocation) != null) {
                                        i = R.id.indicator
                                        if (inflate.findViewById<TextView?>(R.id.indicator) != null) {
                                            i = R.id.indicator_drop
                                            if (inflate.findViewById<ImageView?>(R.id.indicator_drop) != null) {
                                                i = R.id.indicator_drop_marker
                                                if (inflate.findViewById<ImageView?>(R.id.indicator_drop_marker) != null) {
                                                    i = R.id.searchQueryTextView
                                                    if (inflate.findViewById<TextView?>(R.id.searchQueryTextView) != null) {
                                                        i = R.id.textSearch
                                                        val searchTextField =
                                                            inflate.findViewById<EditText?>(R.id.textSearch)
                                                        if (searchTextField != null) {
                                                            // The root must be a RelativeLayout, or this cast
                                                            // throws ClassCastException.
                                                            this.binding2 =
                                                                LocationBinding(
                                                                    inflate as RelativeLayout,
                                                                    linearLayout,
                                                                    textView,
                                                                    continueButton,
                                                                    editText,
                                                                    relativeLayout,
                                                                    searchTextField,
                                                                )
                                                            return inflate
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the findViewById calls above returned null.
        throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(i)))
    }

    /**
     * Picks Arabic geocoding when the first app locale, or else the first system locale, has
     * language "ar" in any case. For example, "AR" gives true, while "en" or a null locale gives
     * false.
     */
    override fun createPresenter(): ReverseGeocoder {
        val instance = ConsumerItrafficApp.instance
        val appLocales = LocaleManagerCompat
            .getApplicationLocales(instance)
        // Fall back to the device locales when no app-specific locale is set
        val locale: Locale? = if (!appLocales.isEmpty()) {
            appLocales.get(0)
        } else {
            LocaleManagerCompat.getSystemLocales(instance).get(0)
        }
        var isArabic = false
        if (locale != null) {
            val language: String? = locale.language
            if (language != null && language.equals("ar", ignoreCase = true)) {
                isArabic = true
            }
        }
        // The flag is fixed for this presenter, so a locale change after creation does not affect
        // it.
        return LocationGeocoder(isArabic)
    }

    /**
     * Prefers the stored event's location; the !! throws if MapUtils.toCoordinate returns null for
     * a non-null point.
     */
    override fun getInitialLocation(): LatLng {
        val location: GeoPoint? = UrlStorage.instance.info.location
        return if (location != null) MapUtils.toCoordinate(location)!! else super.getInitialLocation()
    }

    /**
     * Hides the same three views that showControls reveals; the cancel button is left visible in
     * both cases.
     */
    override fun hideControls() {
        binding2!!.btnWorkLocationContinue.visibility = View.GONE
        binding2!!.btnSearchLocation.visibility = View.GONE
        binding2!!.currentLocationY.visibility = View.GONE
    }

    /**
     * location!! throws on a null pick. When selectedLocation is null, the loading state is shown
     * but no geocode starts.
     */
    override fun onLocationSelected(location: LatLng?) {
        mapFragment!!.applyCameraUpdate(
            MapPayload.ListPayload(mutableListOf(location!!), false),
            null
        )
        // Loading is shown before the request, so the callback can clear it when the result
        // arrives.
        showLoading()
        selectedLocation?.let { selected ->
            presenter?.geocode(selected, ReverseGeocodeCallback(this))
        }
    }

    override fun onMapReady() {
    }

    /**
     * Prefills both text fields from the stored event, using empty text when the event or its
     * fields are null, then wires the three buttons.
     */
    override fun setupListeners() {
        event = UrlStorage.instance.info
        binding2!!.currentLocationSpinner.setText(event?.locationDescription ?: "")
        binding2!!.textSearch.setText(event?.venueName ?: "")
        // All three listeners are built with the same code 2 and this fragment; which listener
        // class is used decides what a tap does.
        binding2!!.currentLocationY.setOnClickListener(ClickHandler(2, this))
        binding2!!.btnWorkLocationContinue.setOnClickListener(ActivityActionClickListener(2, this))
        binding2!!.btnWorkLocationCancel.setOnClickListener(HomeActionClickListener(2, this))
    }

    override fun showControls() {
        binding2!!.btnSearchLocation.visibility = View.VISIBLE
        binding2!!.currentLocationY.visibility = View.VISIBLE
        binding2!!.btnWorkLocationContinue.visibility = View.VISIBLE
    }
}
