/*
 * Saves a home or work address chosen by the user. Every path (a search result, a setup option or
 * a national address) ends in the location selector, launched through chooseLocationLauncher. That
 * launcher's result becomes a SavedHomeWorkAddress, which is stored, logged and confirmed with a
 * dialog. The national-address path runs two activities in turn: renvaTixLauncher receives the
 * RenvaTix, keeps it in selectedRenvaTix and opens the selector at its position, and the
 * selector's result then uses it and clears it. addressSourceType is written by the entry point
 * that ran last and read when the result is saved, so it must be set before the selector is
 * launched.
 */
package com.zendanex.itraffic.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isGone

import app.addresses.AlternateServices
import app.addresses.DefaultServices
import app.analytics.AnalyticsTracker
import com.zendanex.itraffic.R
import com.zendanex.itraffic.entity.HistoricalSearchEntry
import com.zendanex.itraffic.homeworkaddress.entity.AddressSourceType
import com.zendanex.itraffic.homeworkaddress.entity.AddressType
import com.zendanex.itraffic.homeworkaddress.entity.QarsAddressData
import com.zendanex.itraffic.homeworkaddress.entity.SavedHomeWorkAddress
import com.zendanex.itraffic.homeworkaddress.view.AddressSetupOptions
import com.zendanex.itraffic.homeworkaddress.view.AddressSetupOption
import com.zendanex.itraffic.renvatix.view.activities.RenvaTixSearchActivity
import app.location.LocationHolder
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.GeoPoint
import com.zendanex.msgcommons.entity.LatLng
import locate.RenvaTix
import app.search3.SearchEditorActionListener
import app.search3.SearchFragment
import app.view.util.ViewUtils

class SearchAddressFragment : SearchFragment() {
    /**
     * Pending national address between the two activity results; it is non-null only from a
     * successful national-address lookup until the selector returns.
     */
    private var selectedRenvaTix: RenvaTix? = null
    /**
     * Overwritten in onCreate from the arguments; false means the work address is being set, which
     * changes the stored type, the store, the analytics event and the dialog texts.
     */
    var isHomeAddress: Boolean = true
    /**
     * Source saved with every address except national ones, which pass NATIONAL_ADDRESS
     * explicitly; it starts as SEARCH and goes back to SEARCH when the selector is cancelled.
     */
    private var addressSourceType: AddressSourceType = AddressSourceType.SEARCH

    /**
     * Returns false for the superclass flag, yet onViewCreated still makes the history container
     * visible so it can hold the setup options.
     */
    override val showsHistory: Boolean
        get() = false

    /**
     * A non-OK result only resets the pending state. An OK result without a LatLng extra saves
     * nothing and leaves that state unchanged.
     */
    private val chooseLocationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent: Intent? = result.data
                val chosenLocation: LatLng? =
                    intent?.getSerializableExtra("LOCATION_SELECTOR_CHOSEN_LOCATION") as? LatLng
                // A missing name extra becomes an empty string, which triggers the coordinate
                // fallback below.
                val chosenLocationName: String =
                    intent?.getStringExtra("LOCATION_SELECTOR_CHOSEN_NAME") ?: ""

                if (chosenLocation != null) {
                    val locationOnMap = GeoPoint(
                        chosenLocation.latitude,
                        chosenLocation.longitude,
                    )

                    // Set only by renvaTixLauncher before it opens the selector. When
                    // present, it takes precedence: the name is built from zone, street and
                    // building, and the chosen name is ignored.
                    val qarsAddress = selectedRenvaTix

                    if (qarsAddress != null) {
                        val displayName = getString(
                            R.string.qars_address_name,
                            qarsAddress.zone.toString(),
                            qarsAddress.street.toString(),
                            qarsAddress.building.toString()
                        )

                        saveAddress(
                            locationOnMap,
                            displayName,
                            AddressSourceType.NATIONAL_ADDRESS,
                            qarsAddress
                        )

                        // Cleared after saving so that a later selector result from another entry
                        // point is not treated as a national address.
                        selectedRenvaTix = null
                    } else {
                        // Example: an empty name with latitude 1.5 and longitude 2.25 saves the
                        // name "1.5, 2.25".
                        val savedName = chosenLocationName.ifEmpty {
                            "${chosenLocation.latitude}, ${chosenLocation.longitude}"
                        }
                        saveAddress(locationOnMap, savedName, addressSourceType, null)
                    }
                }
            } else {
                // Selection cancelled: reset the pending national address and source type
                selectedRenvaTix = null
                addressSourceType = AddressSourceType.SEARCH
            }
        }

    /**
     * An OK result whose extra is not a RenvaTix, including a missing extra, is ignored: nothing
     * changes and no selector opens.
     */
    private val renvaTixLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent: Intent? = result.data
                val extraValue: Any? = intent?.getSerializableExtra("RESOLVED_NATIONAL_ADDRESS_KEY")

                if (extraValue is RenvaTix) {
                    // Both fields are set before launching, because chooseLocationLauncher's
                    // callback reads them when the selector returns.
                    selectedRenvaTix = extraValue
                    addressSourceType = AddressSourceType.NATIONAL_ADDRESS

                    val nationalLatLng = LatLng(
                        extraValue.location.latitude,
                        extraValue.location.longitude,
                    )

                    // The selector opens at the national address's position, but the point the
                    // user finally chooses there is the one saved.
                    val chooseIntent = SearchLocationSelectorActivity.IntentFactory.createIntent(
                        requireContext(),
                        nationalLatLng,
                    )

                    chooseLocationLauncher.launch(chooseIntent)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments and a missing key both give true, so the fragment defaults to home
        // mode.
        isHomeAddress = arguments?.getBoolean("arg_is_home_mode", true) ?: true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<EditText>(R.id.edittext_search)?.apply {
            imeOptions = EditorInfo.IME_ACTION_DONE
            setOnEditorActionListener(SearchEditorActionListener(this@SearchAddressFragment))
        }

        val historyContainer = view.findViewById<ViewGroup>(R.id.container_history_section)
        // Forced visible because it hosts the setup options, even though showsHistory is false.
        historyContainer?.isGone = false

        val reportComposeView = ComposeView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Disposes the composition when the view tree's lifecycle is destroyed, so it does not
            // outlive the fragment's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AddressSetupOptions(this@SearchAddressFragment)
            }
        }
        // Index 0 places the options before every other child of the history container.
        historyContainer?.addView(reportComposeView, 0)
    }

    /**
     * Runs one of the setup options shown above the history: your location and choose on map open
     * the location selector (at the last fix for your location, where the map opens otherwise),
     * national address opens the national-address search first.
     */
    fun onAddressSetupOptionSelected(option: AddressSetupOption) {
        when (option) {
            AddressSetupOption.YOUR_LOCATION -> {
                // Recorded before launching because the selector's result callback reads it when
                // saving.
                addressSourceType = AddressSourceType.CURRENT_LOCATION
                val fix = LocationHolder.lastKnownLocation
                val here = fix?.let { LatLng(it.latitude, it.longitude) }
                chooseLocationLauncher.launch(SearchLocationSelectorActivity.IntentFactory.createIntent(requireContext(), here))
            }
            AddressSetupOption.CHOOSE_ON_MAP -> {
                addressSourceType = AddressSourceType.MAP_PICKER
                chooseLocationLauncher.launch(SearchLocationSelectorActivity.IntentFactory.createIntent(requireContext(), null))
            }
            AddressSetupOption.NATIONAL_ADDRESS -> {
                // The source type is not set here; renvaTixLauncher sets it only once a RenvaTix
                // comes back.
                renvaTixLauncher.launch(Intent(requireContext(), RenvaTixSearchActivity::class.java))
            }
        }
    }

    /**
     * A search result keeps whatever addressSourceType is current: SEARCH unless an earlier entry
     * point changed it.
     */
    override fun onEntitySelected(destination: Destination) {
        ViewUtils.hideKeyboardFromView(requireActivity(), requireView())

        // A destination without a location stops here after the keyboard is hidden, and nothing
        // opens.
        val destinationLocation = destination.location ?: return
        val destinationLatLng =
            LatLng(destinationLocation.latitude, destinationLocation.longitude)

        val intent = SearchLocationSelectorActivity.IntentFactory.createIntent(
            requireContext(),
            destinationLatLng,
        )
        chooseLocationLauncher.launch(intent)
    }

    /**
     * Submitting typed text saves nothing; an address is saved only after the selector returns a
     * location.
     */
    override fun onSearchSubmitted(searchText: String) {
        // Do nothing
    }

    override fun onFavouriteSelected(destination: Destination) {
        // Set before delegating, so the bookmark source is already in place for any save that
        // follows.
        addressSourceType = AddressSourceType.BOOKMARKS
        super.onFavouriteSelected(destination)
    }

    override fun onHistoryEntrySelected(historicalSearchEntry: HistoricalSearchEntry) {
        // Same order as for favourites, here recording RECENT_SEARCHES.
        addressSourceType = AddressSourceType.RECENT_SEARCHES
        super.onHistoryEntrySelected(historicalSearchEntry)
    }

    /**
     * Called only from the selector's result. It builds the saved address, writes it to
     * DefaultServices for home or AlternateServices for work, logs an event and shows a success
     * dialog that cannot be cancelled.
     */
    private fun saveAddress(
        locationOnMap: GeoPoint,
        displayName: String,
        sourceType: AddressSourceType,
        qarsAddress: RenvaTix?
    ) {
        val addressType = if (isHomeAddress) AddressType.HOME else AddressType.WORK

        // Present only for national addresses; every other source stores null.
        val qarsData = qarsAddress?.let {
            QarsAddressData(
                it.zone,
                it.street,
                it.building,
                it.unit
            )
        }

        val savedAddress = SavedHomeWorkAddress(
            addressType,
            displayName,
            locationOnMap,
            qarsData,
            sourceType
        )

        if (isHomeAddress) {
            DefaultServices.DEFAULT.save(savedAddress)
        } else {
            AlternateServices.ALTERNATE.save(savedAddress)
        }

        // Missing national fields are logged as empty strings, so every event carries the same
        // keys. The timestamp comes from the device clock in milliseconds.
        AnalyticsTracker.logEvent(
            if (isHomeAddress) "wain_home_address_set" else "wain_work_address_set",
            mapOf(
                "searchAddressType" to (if (isHomeAddress) "HOME" else "WORK"),
                "latitude" to locationOnMap.latitude,
                "longitude" to locationOnMap.longitude,
                "name" to displayName,
                "sourceType" to sourceType.name,
                "zoneNumber" to (qarsData?.zone?.toString() ?: ""),
                "streetNumber" to (qarsData?.street?.toString() ?: ""),
                "buildingNumber" to (qarsData?.building?.toString() ?: ""),
                "unitNumber" to (qarsData?.unit?.toString() ?: "")
            ),
            System.currentTimeMillis()
        )

        // ── Success dialog ──
        context?.let { ctx ->
            val title = if (isHomeAddress)
                // This block runs only while the fragment has a context; without one no dialog
                // appears, though the address is already saved and logged.
                getString(R.string.home_address_dlg_title)
            else
                getString(R.string.work_address_dlg_title)

            val message = if (isHomeAddress)
                getString(R.string.home_address_dlg_message)
            else
                getString(R.string.work_address_dlg_message)

            val dialogView = LayoutInflater.from(ctx).inflate(R.layout.dialog_success, null)
            // The !! throws if dialog_success lacks these views.
            dialogView.findViewById<TextView>(R.id.tv_dialog_title)!!.text = title
            dialogView.findViewById<TextView>(R.id.tv_dialog_message)!!.text = message

            // With cancelling turned off, back presses and outside taps do not close it; the Done
            // button is the only way out.
            val dialog = AlertDialog.Builder(ctx)
                .setView(dialogView)
                .setCancelable(false)
                .create()

            dialog.window?.setBackgroundDrawableResource(R.drawable.bg_dialog_rounded)
            // Done also finishes the host activity when the context is an Activity, closing the
            // address setup screen.
            dialogView.findViewById<Button>(R.id.btn_dialog_done)!!.setOnClickListener {
                dialog.dismiss()
                (ctx as? Activity)?.finish()
            }
            dialog.show()

            // The margin is 48dp on each side. At density 3 on a 1080px-wide screen, the margin is
            // 144px and the width is 1080 - 288 = 792px.
            val horizontalMargin = (48 * ctx.resources.displayMetrics.density).toInt()
            val width = ctx.resources.displayMetrics.widthPixels - (horizontalMargin * 2)
            // Applied after show(), so this width replaces the window size set when the dialog
            // appears.
            dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
