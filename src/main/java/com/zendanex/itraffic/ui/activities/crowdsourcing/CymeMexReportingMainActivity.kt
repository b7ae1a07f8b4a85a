/*
 * Lets the user choose a category for a crowd-sourced report at a location picked on a map. On
 * creation it settles an initial location and a snapped current location, passes both to the
 * location selector fragment, and fills a category grid. When a new location arrives through
 * onResult, the grid is rebuilt and categories limited to current-location reports are dropped if
 * the point is far from the snapped location. A category click starts the details activity with
 * the category, the selected location and a from-current-location flag, and a positive result
 * closes this screen.
 */
package com.zendanex.itraffic.ui.activities.crowdsourcing

import android.content.Intent
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.location.Location
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.map.ui.BaseActivity
import app.clicks.ContributeClickListener
import app.clicks.ResultCallback
import com.zendanex.itraffic.R
import com.zendanex.itraffic.entity.CymeMexCategoriesContainer
import com.zendanex.itraffic.entity.CymeMexCategory
import com.zendanex.itraffic.utils.StatusBarIconMode
import com.zendanex.msgcommons.entity.LatLng
import app.cymemex.adapters.CategoryAdapter
import app.cymemex.adapters.CymeMexCategoryClickListener
import app.cymemex.adapters.GridSpacingDecoration
import app.cymemex.adapters.RtlSpacingDecoration
import fragments.CrowdSourceLocationSelectorFragment
import app.location.LocationHolder
import app.util2.MapUtils
import geo.LocationUtils
import app.stores.CymeMexCategoryStore

class CymeMexReportingMainActivity : BaseActivity(), CymeMexCategoryClickListener, ResultCallback {
    /**
     * Set once in onCreate before any other use; the fragment arguments and the snapped location
     * are both derived from it.
     */
    private lateinit var intialLocation: Location

    // variable used to show if reporting date was from current location.
    private var isFromCurrentLocation: Boolean = false
    lateinit var locationSelectorFragment: CrowdSourceLocationSelectorFragment
    private val fragmentTag = "LocationSelector"
    private val requestCode = 338
    private var snappedLocation: Location? = null

    /**
     * @param[savedInstanceState] used for restoring state to an existing activity, can be `null` for a new instance
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_contribute)

        // Setup initial values.
        val loadedLocation: LatLng? = intent.getSerializableExtra("location") as LatLng?
        this.isFromCurrentLocation =
            intent.getBooleanExtra("CROWD_SOURCE_REPORT_IS_FROM_CURRENT_LOCATION", false)

        // Assign location.
        val currentLocation: Location? = LocationHolder.currentLocation
        // Precedence is the location passed in the intent, then the last known current location,
        // then a fixed default.
        intialLocation = if (loadedLocation != null) {
            loadedLocation.toLocation()
        } else if (currentLocation != null) {
            LocationUtils.createLocation(currentLocation.latitude, currentLocation.longitude, "gps")
        } else {
            LocationUtils.createLocation(25.286785, 51.499169, "gps") // Qatar
        }

        // When the report starts from the current location, the initial location is that location;
        // otherwise the live current location is used, which may be null.
        snappedLocation = if (isFromCurrentLocation) {
            intialLocation
        } else {
            LocationHolder.currentLocation
        }

        // Load map location
        if (savedInstanceState == null) {
            // A fresh fragment is only built on first creation; after recreation the fragment
            // manager has restored it, so it is looked up by tag instead of being added twice.
            locationSelectorFragment = CrowdSourceLocationSelectorFragment()

            // Set fragment's properties
            val bundle = Bundle()
            bundle.putBoolean(
                "CROWD_SOURCE_REPORT_IS_FROM_CURRENT_LOCATION",
                this.isFromCurrentLocation
            )
            bundle.putSerializable(
                "location",
                LatLng(intialLocation.latitude, intialLocation.longitude)
            )

            // Store the snapped current location.
            if (snappedLocation != null) {
                // Only included when known, so the fragment must handle a missing snapped
                // location.
                bundle.putSerializable(
                    "CROWD_SOURCE_SNAPPED_CURRENT_LOCATION",
                    LatLng(snappedLocation!!.latitude, snappedLocation!!.longitude),
                )
            }

            this.locationSelectorFragment.arguments = bundle
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.mapViewContainer, this.locationSelectorFragment, fragmentTag)
            transaction.commit()
        } else {
            locationSelectorFragment = supportFragmentManager.findFragmentByTag(fragmentTag) as CrowdSourceLocationSelectorFragment
        }

        val recyclerView: RecyclerView = findViewById<RecyclerView>(R.id.categoryListView)!!

        // If landscape mode, the number of columns should be 2.
        val columnNo: Int
        // The column count chosen here must match the null padding in populateCategories so that
        // every grid row is full.
        if (resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
            recyclerView.addItemDecoration(RtlSpacingDecoration())
            columnNo = 2
        } else {
            recyclerView.addItemDecoration(GridSpacingDecoration())
            columnNo = 3
        }

        recyclerView.layoutManager = GridLayoutManager(this, columnNo)
        // Starts with no location, so every category from the store is shown.
        populateCategories(null)
        val continueButton: TextView = findViewById<TextView>(R.id.cymeMexNextButton)!!
        continueButton.setOnClickListener(ContributeClickListener(0, this))
    }

    override val statusBarIconMode: StatusBarIconMode
        get() = StatusBarIconMode.DARK

    override fun hasNavigationBar(): Boolean {
        return false
    }

    /**
     * Marks the report as from the current location when the selected point equals the snapped
     * location exactly or lies under 5 metres from it; a distance of -1 never counts. For example,
     * 3 m away sets the flag to true, while 50 m sets it to false even though populateCategories,
     * using 100 m, still lists the current-location-only categories.
     */
    override fun onCategoryClick(category: CymeMexCategory, view: ImageView) {
        val intent = Intent(this, CymeMexReportingDetailsActivity::class.java)
        val bundle: Bundle = Bundle()
        bundle.putSerializable("CROWD_SOURCE_CATEGORY", category)

        // IF snapped location is not null and from snapped location is less than 5m that mean From Current Location, also if the fining same location
        // if both are same that mean from current location also.
        if (snappedLocation != null && (((locationSelectorFragment.selectedLocation!!.latitude == snappedLocation!!.latitude) && locationSelectorFragment.selectedLocation!!.longitude == snappedLocation!!.longitude) || MapUtils.distanceToCoordinate(
                snappedLocation!!,
                locationSelectorFragment.selectedLocation!!
            ).let { distance ->
                distance != -1 && distance < 5
            })
        ) {
            bundle.putBoolean("CROWD_SOURCE_REPORT_IS_FROM_CURRENT_LOCATION", true)
        } else {
            bundle.putBoolean("CROWD_SOURCE_REPORT_IS_FROM_CURRENT_LOCATION", false)
        }

        intent.putExtra("CROWD_SOURCE_REPORT_LOCATION", locationSelectorFragment.selectedLocation?.toLocation())
        intent.putExtras(bundle)
        // The result comes back through onActivityResult, which does not check the request code.
        startActivityForResult(intent, requestCode)
        overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom)
    }

    /**
     * Closes this screen on an OK result whose extra is true or missing, as the default is true; a
     * cancelled result or null data keeps it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (data != null) {
                val shouldShowReportDialog: Boolean =
                    data.getBooleanExtra("REPORT_DETAILS_RESULT", true)
                if (shouldShowReportDialog) {
                    finish()
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_in_top)
    }

    /**
     * As we don't want to show only current location report icons when location is different than current.
     * this method filters only the allowed categories based on location source.
     *
     * @param location The location to populate it's values.
     */
    private fun populateCategories(location: LatLng?) {
        val categoryListView: RecyclerView = findViewById<RecyclerView>(R.id.categoryListView)!!
        val cats: MutableList<CymeMexCategory?> = ArrayList()
        // Without a location or with one near the snapped current location, all categories are allowed.
        var isLocationFromCurrentLocation = true

        // Restricts the list when a location is given and there is no snapped location, the
        // distance is unknown (-1), or it is 100 m or more. For example, 150 m away drops every
        // category with reportOnlyAtCurrentLocation set.
        if (location != null && (snappedLocation == null || MapUtils.distanceToCoordinate(
                snappedLocation!!,
                location
            ).let { distance ->
                distance == -1 || distance >= 100
            })
        ) {
            isLocationFromCurrentLocation = false
        }

        // A missing container from the store yields an empty list, so the grid only shows padding.
        val body: CymeMexCategoriesContainer? =
            CymeMexCategoryStore.instance.get() as CymeMexCategoriesContainer?
        for (category: CymeMexCategory? in (body?.categories ?: ArrayList())) {
            if (isLocationFromCurrentLocation || !category!!.reportOnlyAtCurrentLocation) {
                cats.add(category)
            }
        }

        // initialise the category adapter
        val isLandscape: Boolean =
            (resources.configuration.orientation == ORIENTATION_LANDSCAPE)
        // Pads with null cells up to a multiple of the column count. For example, 7 categories in
        // portrait get 2 nulls to make 9, and in landscape get 1 null to make 8.
        if (isLandscape) {
            // need to add extra null for odd number of items
            while (cats.size % 2 != 0) {
                cats.add(null)
            }
        } else {
            while (cats.size % 3 != 0) {
                cats.add(null)
            }
        }

        val categoryAdapter: CategoryAdapter =
            CategoryAdapter(this, cats, this)
        categoryListView.adapter = categoryAdapter
    }

    /**
     * Each new location rebuilds the adapter from scratch with the filter applied again.
     */
    override fun onResult(location: LatLng) {
        populateCategories(location)
    }
}
