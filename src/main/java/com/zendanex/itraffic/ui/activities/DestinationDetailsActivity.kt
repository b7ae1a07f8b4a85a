/*
 * Shows one destination, passed in the launching intent, as a pin on a map, with a bottom menu
 * describing it. onCreate reads the Destination, configures a MapFragmentBuilder with most map
 * features off, and adds a one-pin symbol layer. It attaches the built map fragment only on a
 * fresh start and shows the bottom menu. The bottom menu presenter shares the activity's
 * NavigationPresenter, which lives as long as the activity and is released in onDestroy. The menu
 * is shown again on each configuration change, and closing asks for confirmation through a dialog.
 */
package com.zendanex.itraffic.ui.activities

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.databinding.DataBindingUtil
import com.zendanex.itraffic.R
import com.zendanex.itraffic.crashlatics.BreadcrumbTracker
import com.zendanex.itraffic.crashlatics.Breadcrumbs
import com.zendanex.itraffic.maphelpers.ScreenType
import com.zendanex.itraffic.msgmaps.map.constants.MapMode
import com.zendanex.itraffic.ui.utils.SpacerInsets
import com.zendanex.itraffic.utils.DialogUtils
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.LatLng
import util.CoordinateListFactory
import app.databinding2.OverlayBinding
import app.dorverix.BottomMenuPresenter
import app.dorverix.CloseableScreen
import app.dorverix.NavigationPresenter
import app.util.AppUtils
import app.navigation.utils.MapLanguages
import app.logging.AppLogger
import app.map.MapFragment
import app.map.MapFragmentBuilder
import app.map.MapPayload
import app.map.model.AnchorPosition
import app.map.model.MapIcon
import app.map.model.MapSymbol
import app.map.model.MapSymbolLayer
import app.map.ui.BaseActivity
import app.map.ui.DelayedTaskRunner
import app.map.ui.DestinationDialogCallback
import app.map.ui.DestinationOrContributeClickListener
import java.util.Locale

/**
 * Also acts as a CloseableScreen, so closing is routed through close() and its dialog rather than
 * finishing at once.
 */
class DestinationDetailsActivity : BaseActivity(), CloseableScreen {

        /**
         * Assigned in onCreate from the inflated layout; it is lateinit, so reading it before
         * onCreate throws.
         */
        lateinit var binding: OverlayBinding;

        /**
         * Renames the generated getter on the JVM, because the explicit getBottomMenuAdapter()
         * below would otherwise clash with the property's own getter of the same name.
         */
        @get:JvmName("bottomMenuAdapterValue")
        lateinit var bottomMenuAdapter: BottomMenuPresenter
        /**
         * Set once in onCreate from the intent extra; onConfigurationChanged reads it to redraw
         * the menu.
         */
        var destination: Destination? = null;
        val mapFragmentTag: String = "TAG_MAP_FRAGMENT"
        /**
         * The same id names the symbol layer and appears in the layer order list, so both must
         * keep using this field.
         */
        val layerIdKey: String = "DESTINATION_DETAILS_LAYER_ID"
        /**
         * Registers the pin drawable under this id for the destination's map symbol.
         */
        val imageIdKey: String = "DESTINATION_DETAILS_IMAGE_ID"
        /**
         * Built with the activity at construction, handed to the bottom menu presenter in
         * onCreate, and released in onDestroy.
         */
        val mapHelper: NavigationPresenter = NavigationPresenter(this)
        /**
         * Shows a dialog with an exit confirmation message; DestinationDialogCallback decides what
         * happens with the answer.
         */
        override fun close() {
            DialogUtils.showDialogWithResources(this, 
                R.string.app_title_normal,
                R.string.exit_confirmation, false,
                DestinationDialogCallback(this));
        }

        override fun hasUpNavigation(): Boolean {
            return false;
        }

        override fun hasNavigationBar(): Boolean {
            return false;
        }

        companion object {
            const val DEFAULT_VALUE = -0;
        }

        fun getBottomMenuAdapter(): BottomMenuPresenter {
            return bottomMenuAdapter;
        }

        /**
         * Shows the destination's menu again after a configuration change, then posts
         * DelayedTaskRunner with zero delay so it runs only after the current main-thread message
         * has finished.
         */
        override fun onConfigurationChanged(newConfig: Configuration) {
            super.onConfigurationChanged(newConfig);
            val dest = this.destination;
            if (dest != null) {
                getBottomMenuAdapter().showMenuForDrawable(dest, false);
                Handler().postDelayed(
                    DelayedTaskRunner(this, 0),
                    0.toLong()
                );
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            // Logged before super.onCreate, so the screen is recorded even if setup below fails.
            BreadcrumbTracker.logScreen(Breadcrumbs.DETAILS_SCREEN)

            super.onCreate(savedInstanceState);
            binding = DataBindingUtil.setContentView<OverlayBinding>(this, R.layout.search_fragment_body)
            // Needs the binding from the previous line, because the menu is placed in its
            // footerLayout.
            bottomMenuAdapter = BottomMenuPresenter(this, binding.footerLayout, this.mapHelper, null);
            bottomMenuAdapter.landscapeTopPadding = 64;
            bottomMenuAdapter.currentScreen = ScreenType.DESTINATION_DETAILS;

            // The intent must carry a Destination under this key: missing extras fail the !! and a
            // missing value fails the cast, so either one throws here.
            val dest: Destination = getIntent().getExtras()!!.getSerializable("DESTINATION_DETAILS_ACTIVITY_ENTITY") as Destination;
            this.destination = dest;

            // Turns off POIs, traffic, speed cameras, road blocks, long clicks and the click
            // options, leaving the user location and the destination pin as the map's content.
            val builder: MapFragmentBuilder = MapFragmentBuilder(MapMode.NORMAL);
            builder.poisEnabled = false;
            builder.trafficEnabled = false;
            builder.speedCamerasEnabled = false;
            builder.roadBlocksEnabled = false;
            builder.setMapLanguage(MapLanguages.getCurrentLanguage());
            builder.longClickEnabled = false;
            builder.setMyLocation(true, true);
            builder.setClickOptions(false, false, false, false);
            // Falls back to a fixed camera centre when the destination has no location
            builder.initialZoom = MapPayload.ListPayload(CoordinateListFactory.of(LatLng(this.destination?.getLocation()?.getLatitude() ?: 25.256502, this.destination?.getLocation()?.getLongitude() ?: 51.621464)), true)

            // Holds at most one symbol; when destination is null the layer is still added, but
            // empty.
            var destinationSymbols: MutableSet<MapSymbol> = LinkedHashSet<MapSymbol>()
            this.destination?.let {
                // Symbol id 1 carries both the Arabic and the English name, and uses a
                // centre-anchored pin icon.
                destinationSymbols.add(MapSymbol(1, null, this.destination?.arabicName, this.destination?.englishName,
                    it.getLocation().getLatitude(), it.getLocation().getLongitude(),
                    MapIcon(imageIdKey, R.drawable.ic_pin, AnchorPosition.CenterAnchor()), null))
            }

            builder.symbolLayers.add(
                MapSymbolLayer(
                    layerIdKey,
                    destinationSymbols, 1.0f, 0.0f, false) )
            builder.longClickEnabled = false;

            // Converts the padding from dp to pixels: 40dp for the first three values and 220dp
            // for the last.
            builder.setPadding(
                AppUtils.dpToPx(this,40f).toInt(),
                AppUtils.dpToPx(this,40f).toInt(),
                AppUtils.dpToPx(this,40f).toInt(),
                AppUtils.dpToPx(this,220f).toInt()
            )
            // Places the destination layer in the layer order next to the user location layer, so
            // the two are ordered against each other.
            builder.addLayersOrder(listOf("user_current_location_layer", layerIdKey))


            var mapFragment: MapFragment = builder.build();
            var fragmentManager: FragmentManager = getSupportFragmentManager()
            // After a restore, the fragment manager re-creates the fragment that was already
            // added, so adding it again would put a second map under the same tag.
            if (savedInstanceState == null) {
                fragmentManager.beginTransaction().add(R.id.contentLayout, mapFragment, mapFragmentTag).commit()
            }

            destination?.let {
                getBottomMenuAdapter().showMenuForDrawable(it, false);
                // DEFAULT_VALUE is 0, so this is the same zero-delay post that
                // onConfigurationChanged makes.
                Handler().postDelayed(
                    DelayedTaskRunner(this, 0),
                    DEFAULT_VALUE.toLong()
                );
            }

            SpacerInsets.applySpacerInsets(binding.divider);
            // Uppercases the localized parking label with Locale.ROOT so that the result does not
            // depend on the device locale; a label "Parking" is compared as "PARKING" against the
            // enum name.
            var isParking =  this.destination?.destinationType?.name?.equals(getString(R.string.label_destination_type_parking).uppercase(Locale.ROOT))
            if (isParking!!) {
                this.findViewById<TextView>(R.id.bottomSheetTitleTv)!!.setText(this.getResources().getString(R.string.label_parking_spot))
            }
            else {
                this.findViewById<TextView>(R.id.bottomSheetTitleTv)!!.setText(this.getResources().getString(R.string.label_destination_details))
            }

            this.findViewById<View>(R.id.closeButton)!!.setOnClickListener(DestinationOrContributeClickListener(0, this))
            // The details area and the status bar share one colour.
            this.findViewById<RelativeLayout>(R.id.rl_destinationDetails)!!.setBackgroundColor(this.getResources().getColor(R.color.colorStatusBarPrimaryDark,null))
            this.getWindow().setStatusBarColor(this.getResources().getColor(R.color.colorStatusBarPrimaryDark,null))
        }

        override fun onDestroy() {
            super.onDestroy();
            // Runs after super.onDestroy and releases the presenter created with the activity.
            mapHelper.release();
        }

        /**
         * When restoring the saved state throws IllegalArgumentException, it logs the stack trace
         * and finishes the screen with no exit animation, instead of crashing.
         */
        override fun onRestoreInstanceState(inState: Bundle) {
            try{
                super.onRestoreInstanceState(inState);
            }
            catch (e: IllegalArgumentException ){
                val stacktraceString: String = Log.getStackTraceString(e)
                AppLogger.log("IllegalArgumentException when attempting to restore state", stacktraceString)
                this.finish()
                this.overridePendingTransition(0, 0);
            }
        }

        public override fun onResume() {
            super.onResume();
            getBottomMenuAdapter().menuHolder.currentMenu
            getBottomMenuAdapter().menuHolder.currentMenu
        }
    }
