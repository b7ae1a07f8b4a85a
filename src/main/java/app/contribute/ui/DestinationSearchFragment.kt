/*
 * Lets the user pick a destination either by moving a map pin or through a global search screen,
 * and shows the place's name under the title. The base selector calls createPresenter to get a
 * reverse geocoder, which reports names through showLocationName. The title bar's action launches
 * the search with request code 1985, and onActivityResult takes the returned Destination, moves
 * the map there and shows its name. Both paths write destinationName, which keeps the last
 * non-null name. binding is set in onCreateView, so every method that uses it must run after that.
 */
package app.contribute.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import app.events.listeners.DialClickListener
import app.databinding2.ItemTitleBindingBase
import locationpicker.MapLocationSelectorFragment
import app.map.MapPayload
import app.navigation.utils.MapLanguages
import app.location.LocationHolder
import app.util.AppUtils
import androidx.core.app.LocaleManagerCompat
import com.mapbox.maps.EdgeInsets
import com.zendanex.itraffic.R
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.ui.utils.InfoBannerBinder
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.LatLng
import geocode.ContextLocationGeocoder
import geocode.ReverseGeocoder

class DestinationSearchFragment : MapLocationSelectorFragment(MapLanguages.getCurrentLanguage()) {
    lateinit var binding: ItemTitleBindingBase
    /**
     * Holds the last non-null place name, so a lookup that returns no name leaves the earlier one
     * in place.
     */
    var destinationName: String = ""

    override fun createPresenter(): ReverseGeocoder {
        val location: LatLng? =
            LocationHolder.lastLocation
                ?.let { LatLng(it.latitude, it.longitude) }
        val context = ConsumerItrafficApp.getContext()
        val applicationLocales = AppCompatDelegate.getApplicationLocales()
        // The app's own locale list wins. The first system locale is used only when no app locale
        // has been set.
        val locale =
            if (!applicationLocales.isEmpty()) {
                applicationLocales[0]
            } else {
                LocaleManagerCompat.getSystemLocales(context)[0]
            }
        // The first flag is true only when the language code starts with "ar", in any case. For
        // example, "ar" gives true, "en" gives false, and a null locale gives false.
        return ContextLocationGeocoder(
                locale
                    ?.language
                    ?.startsWith("ar", true) == true,
            requireContext(),
            location,
        )
    }

    override fun onMapReady() {
        // EdgeInsets takes top, left, bottom, right, so this reserves 120 dp at the bottom only.
        // The dp value is turned into pixels and truncated to a whole pixel.
        mapFragment.uiPadding =
            EdgeInsets(
                0.0,
                0.0,
                AppUtils
                    .dpToPx(
                        ConsumerItrafficApp.getContext(),
                        120.0f,
                    ).toInt()
                    .toDouble(),
                0.0,
            )
        // Setting uiPadding alone doesn't take effect until this call.
        mapFragment.updateUiPadding()
    }

    override fun showLoading() {
    }

    override fun showControls() {
        binding.iconView.setImageResource(R.drawable.kds_ic_location_pin_bright)
    }

    override fun hideControls() {
        binding.subtitleView.visibility = View.GONE
        binding.iconView.setImageResource(R.drawable.kds_ic_location_pin_default)
    }

    override fun showLocationName(
        location: LatLng,
        name: String?,
    ) {
        // Returns when the activity is null or destroyed, since a late reverse-geocode answer may
        // arrive after the screen has gone.
        if (activity?.isDestroyed != false) return
        name?.let { destinationName = it }
        binding.subtitleView.visibility = View.VISIBLE
        // A null name still shows the subtitle, but with empty text.
        binding.subtitleView.text = name
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, 2131558601, container, false, null)
        return binding.root
    }

    override fun setupListeners() {
        // The bar is built with a dismiss action of type 0, so closing it finishes the activity,
        // and its extra action opens the destination search.
        binding.titleView.setOnClickListener(DialClickListener(1, this))
        InfoBannerBinder(
            requireActivity(),
            binding.actionBarBinding,
            false,
            getString(R.string.contribute_property_global_destination_search_title),
            true,
            true,
            ArrayList(),
            DestinationSearchDismissAction(0, this),
            null,
            LaunchDestinationSearchAction(this),
        ).bind()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // 1985 must match the request code that LaunchDestinationSearchAction uses. Other codes
        // and any result other than OK are ignored.
        if (requestCode == 1985) {
            if (resultCode == Activity.RESULT_OK) {
                // An OK result must carry a serializable Destination under "DESTINATION". Without
                // data the !! throws.
                val destination =
                    data!!.getSerializableExtra("DESTINATION") as Destination

                val destinationLocation =
                    LatLng(
                        destination.location.latitude,
                        destination.location.longitude,
                    )
                // This inherited flag is set before selectedLocation changes.
                suppressLocationUpdate = true

                selectedLocation = destinationLocation

                // ✅ Move camera to searched destination
                mapFragment.applyCameraUpdate(
                    MapPayload.ListPayload(mutableListOf(destinationLocation), false),
                    null,
                )

                // If the name is null, destinationName keeps its old value but the subtitle is
                // cleared, so the two can differ.
                val name = destination.localizedName
                if (name != null) {
                    destinationName = name
                }
                binding.subtitleView.visibility = View.VISIBLE
                binding.subtitleView.text = name
            }
        }
    }
}
