package com.zendanex.itraffic.ui.utils

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import callbacks.MapResultCallback
import com.zendanex.itraffic.R
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.msgmaps.map.constants.MapMode
import com.zendanex.msgcommons.entity.LatLng
import app.databinding2.TextImageBinding
import geocode.ContextLocationGeocoder
import app.events.listeners.ImageAndLocationClickListener
import app.events.listeners.MultiActionClickListener
import androidx.core.app.LocaleManagerCompat
import app.location.LocationHolder
import app.map.model.AnchorPosition
import app.map.model.MapIcon
import app.map.model.MapSymbol
import app.map.model.MapSymbolLayer
import ui.LocationMapper
import app.navigation.utils.MapLanguages
import mapui.MapDefaults
import app.map.MapFragment
import app.map.MapFragmentBuilder
import app.map.MapPayload

/**
 * Controller class that manages the integration of a map fragment within an Activity.
 *
 * This class is responsible for:
 * - Resolving the address corresponding to a given location using a geocoder.
 * - Initializing and hosting a [MapFragment] within the given [AppCompatActivity].
 *
 * @property activity The hosting activity used for map interaction and context access.
 * @property address The resolved address of the provided geographical location.
 * @property location The geographic coordinates (latitude and longitude) used to resolve the address.
 * @property resolver The geocoder used to determine the address.
 * @property mapFragment The [MapFragment] instance used to display the map view.
 */
class MapEditorController(val activity: AppCompatActivity) {

    /**
     * Null until setUp. setUp registers the launcher, so it must run before the activity reaches
     * STARTED, as the Activity Result API requires.
     */
    var launcher: ActivityResultLauncher<Intent>? = null

    /** Currently resolved human-readable address for [location]. */
    var address: String = ""

    /** Currently selected geographic coordinate displayed on the map. */
    var location: LatLng = LocationHolder.lastLocation
        ?.let { LatLng(it.latitude, it.longitude) }
        ?: MapDefaults.defaultLocation

    /** Strategy used to resolve [location] to a readable address. Initialized in [setUp]. */
    lateinit var resolver: ContextLocationGeocoder

    lateinit var mapFragment: MapFragment
    lateinit var binder: TextImageBinding

    /** Registers the activity‑result launcher and constructs [resolver]. */
    fun setUp() {
        // ── Launcher for activity results ──────────────────────────────────────
        launcher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            MapResultCallback(this)
        )

        // ── Build the geocoder implementation appropriate for the UI language ──
        val app: Context = ConsumerItrafficApp.getContext()

        // The app-level locale list wins. Only when it is empty is the first locale from
        // LocaleHelper used.
        val locales = AppCompatDelegate.getApplicationLocales()

        val currentLocale = if (!locales.isEmpty) locales[0] else LocaleManagerCompat.getSystemLocales(app)[0]

        // Only the language code "ar" selects Arabic, whatever the region; a null locale counts as
        // not Arabic.
        val isArabic = currentLocale?.language?.equals("ar", ignoreCase = true) == true

        // Null when no location is known, so the geocoder gets no reference point.
        val lastLocation = LocationHolder.lastLocation

        resolver = ContextLocationGeocoder(
            isArabic,
            activity,
            if (lastLocation != null) LocationMapper.toLatLng(lastLocation) else null
        )
    }

    /**
     * Binds UI elements.
     *
     */
    fun bind(binder: TextImageBinding) {
        // setUp must have run first, because resolver is lateinit and is used below.
        this.binder = binder

        binder.root.setOnClickListener(ImageAndLocationClickListener(2, this))

        this.binder.iconImage.setOnClickListener(MultiActionClickListener(3, this))

        // Initial address
        resolver.geocode(location, AddressUpdateHandler(this))

        mapFragment =
            MapFragmentBuilder(MapMode.NORMAL)
                .apply {
                    setMapLanguage(MapLanguages.getCurrentLanguage())
                    setMyLocation(true, false)

                    speedCamerasEnabled = true
                    roadBlocksEnabled = false
                    trafficEnabled = false

                    initialZoom = MapPayload.ListPayload(this@MapEditorController.location)
                    symbolLayers.add(buildSymbolLayer())
                    // These ids must match the layer id given in buildSymbolLayer
                    // ("markerSymbollayer").
                    addLayersOrder(listOf("user_current_location_layer", "markerSymbollayer"))
                }
                .build()

        activity.supportFragmentManager.beginTransaction().apply {
            add(
                R.id.map_container,
                mapFragment,
                "TAG_MAP_FRAGMENT_ADD_EDIT_ACTIVITY"
            )
        }.commit()
    }

    /**
     * The marker is placed at location as it is when this runs; later changes to location do not
     * move it.
     */
    fun buildSymbolLayer(): MapSymbolLayer {
        val uniqueId = "markerLocationImage"
        val markerImage = MapIcon(uniqueId, R.drawable.ic_marker_2, AnchorPosition.OffsetAnchor(36f, 36f))

        val current = location
        val symbolItem = MapSymbol(0, null, null, null, current.latitude, current.longitude, markerImage, null)

        val symbolLayer = MapSymbolLayer(
            "markerSymbollayer",
            setOf(symbolItem),
            -1f,
            -1f,
            false,
            null,
            null,
            false,
            false
        )
        return symbolLayer
    }


}
