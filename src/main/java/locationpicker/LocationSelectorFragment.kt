/*
 * Implements a concrete location picker on top of MapLocationSelectorFragment. It inflates the
 * layout, wraps its views in a binding, and fills in the base class's display hooks for the
 * loading state, resolved place names and control visibility. Clicking the select button passes
 * the current selectedLocation to the abstract onLocationSelected. The binding lives from
 * onCreateView until onDestroy, and the display hooks check it for null, so late callbacks do
 * nothing once it is cleared.
 */
package locationpicker

import com.zendanex.itraffic.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.databinding.FragmentMapLocationSelectorCtskStadiumServerBinding
import com.zendanex.itraffic.msgmaps.map.constants.MapLanguage
import com.zendanex.msgcommons.entity.LatLng
import ui.LocationMapper
import androidx.viewbinding.ViewBindings

public abstract class LocationSelectorFragment(mapLanguage: MapLanguage) : MapLocationSelectorFragment(mapLanguage) {
    /**
     * Null before onCreateView and after onDestroy.
     */
    public var binding: FragmentMapLocationSelectorCtskStadiumServerBinding? = null

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: RelativeLayout = inflater.inflate(R.layout.fragment_map_location_selector_ctsk_stadium_server,
            container, false) as RelativeLayout

        // Each required child is looked up under the inflated root. A missing one throws
        // NullPointerException naming the resource, so a layout mismatch fails at inflation rather
        // than at first use.
        val addressButton: Button = ViewBindings.findChildViewById<View>(binding, R.id.cs_auth_item) as Button? ?: throw NullPointerException("Missing required view with ID: ${binding.resources.getResourceName(R.id.cs_auth_item)}")
        val mapContainer: FrameLayout = ViewBindings.findChildViewById<View>(binding, R.id.map_container) as FrameLayout? ?: throw NullPointerException("Missing required view with ID: ${binding.resources.getResourceName(R.id.map_container)}")
        val contributionRow: LinearLayout = ViewBindings.findChildViewById<View>(binding, R.id.sport_item) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${binding.resources.getResourceName(R.id.sport_item)}")
        val contributeSource: CardView = ViewBindings.findChildViewById<View>(binding, R.id.contribute_source) as CardView? ?: throw NullPointerException("Missing required view with ID: ${binding.resources.getResourceName(R.id.contribute_source)}")
        val loading: ProgressBar = ViewBindings.findChildViewById<View>(binding, R.id.menu_my_account) as ProgressBar? ?: throw NullPointerException("Missing required view with ID: ${binding.resources.getResourceName(R.id.menu_my_account)}")
        val cyclingSource: TextView = ViewBindings.findChildViewById<View>(binding, R.id.cycling_source) as TextView? ?: throw NullPointerException("Missing required view with ID: ${binding.resources.getResourceName(R.id.cycling_source)}")
        val stadiumSource: ImageView = ViewBindings.findChildViewById<View>(binding, R.id.stadium_source) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${binding.resources.getResourceName(R.id.stadium_source)}")

        this.binding = FragmentMapLocationSelectorCtskStadiumServerBinding(
            binding,
            addressButton,
            contributeSource,
            loading,
            cyclingSource,
        )

        return binding;
    }

    /**
     * super.onDestroy runs first, so the base class detaches the move listener and releases the
     * presenter before the views are dropped.
     */
    public final override fun onDestroy() {
        super.onDestroy()
        this.binding = null
    }

    /**
     * The base onViewCreated calls this after onCreateView, so binding is set here.
     * selectedLocation can be null when the camera center could not be read at the end of a move.
     */
    public override fun setupListeners() {
        // Report the currently selected location when the button is clicked
        binding!!.remoteMapSettingsSource.setOnClickListener {
            onLocationSelected(selectedLocation)
        }
    }

    @Synchronized
    public final override fun showLocationName(location: LatLng, name: String?) {
        // Only set if fragment is added & resumed and UI is setup
        if (isAdded() && isResumed && mapLoaded && binding != null) {
            binding!!.stadiumSource.visibility = View.GONE
            binding!!.cyclingSource.visibility = View.VISIBLE
            // Without a name, the text falls back to the two coordinates, each formatted by
            // LocationMapper.format and joined by a comma.
            binding!!.cyclingSource.text = name ?: (LocationMapper.format(location.latitude) + "," + LocationMapper.format(location.longitude))
        }
    }

    /**
     * The name view is hidden with INVISIBLE rather than GONE, so it keeps its layout space while
     * stadiumSource is shown during a lookup.
     */
    public final override fun showLoading() {
        if (binding != null) {
            binding!!.stadiumSource.visibility = View.VISIBLE
            binding!!.cyclingSource.text = " "
            binding!!.cyclingSource.visibility = View.INVISIBLE
        }
    }

    /**
     * Called when a map move ends; hideControls is called when a move begins.
     */
    public override fun showControls() {
        if (binding == null) return

        binding!!.remoteMapSettingsSource.visibility = View.VISIBLE
        binding!!.contributeSource.visibility = View.VISIBLE
    }

    public override fun hideControls() {
        if (binding == null) return

        binding!!.remoteMapSettingsSource.visibility = View.GONE
        binding!!.contributeSource.visibility = View.GONE
    }

    public abstract fun onLocationSelected(position: LatLng?)
}
