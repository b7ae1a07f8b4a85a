/*
 * Inflates a card layout that sits over a map container and checks each required child view before
 * building a RelativeCardBinding. Only then does it read the Destination extra and add a
 * MapFragment whose initial zoom payload is the event's point and which carries one pin layer. The
 * header, venue and distance texts come from the Destination and its Event. The header icon and
 * content area get click listeners bound to this activity. onDestroy releases navigationHelper and
 * clears binding.
 */
package com.zendanex.itraffic.ui.activities;

import app.databinding2.SearchBoxLayoutBinding;
import androidx.viewbinding.ViewBindings;
import androidx.fragment.app.FragmentTransaction;

import app.map.ui.BaseActivity;
import app.map.ui.EventClickListener;
import app.map.ui.EventMapRefreshClickListener;
import app.databinding2.RelativeCardBinding;
import app.navigation.utils.MapLanguages;
import app.map.MapFragment;
import app.map.MapFragmentBuilder;
import app.map.MapPayload;
import app.map.model.AnchorPosition;
import app.map.model.MapIcon;
import app.map.model.MapSymbol;
import app.map.model.MapSymbolLayer;
import app.snackbar2.CountFormatter;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendanex.itraffic.events.entities.Event;
import com.zendanex.itraffic.msgmaps.map.constants.MapMode;
import com.zendanex.itraffic.msgmaps.map.entities.QmicMapSymbolAnchor;
import com.zendanex.itraffic.utils.NavigationStartHelper;
import com.zendanex.msgcommons.entity.Destination;
import com.zendanex.msgcommons.entity.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Shows one event's location on a map with its venue and distance. It requires a Destination
 * extra whose entity is an Event.
 */
public class EventMapActivity extends BaseActivity {

    public static final int NONE = 0;

    /**
     * Created with this activity when the field is initialised, and released by cleanup() in
     * onDestroy.
     */
    public final NavigationStartHelper navigationHelper = new NavigationStartHelper(this);

    /**
     * Non-null only between a successful onCreate and onDestroy.
     */
    public RelativeCardBinding binding;

    public MapFragment mapFragment;

    public Destination destinationDetails;

    public Event event;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        final View view = getLayoutInflater().inflate(2131558450, null, false);
        final RelativeLayout root = (RelativeLayout) view;

        // Bind the layout's views; a missing one aborts with its resource name
        int missingViewId = 2131362155;
        final View headerView = ViewBindings.findChildViewById(view, 2131362155);
        if (headerView != null) {
            final SearchBoxLayoutBinding headerBinding = SearchBoxLayoutBinding.bind(headerView);
            // missingViewId is advanced before each lookup, so when a lookup fails it already
            // holds that view's ID for the exception at the end.
            missingViewId = 2131362238;
            final TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131362238);
            if (titleText != null) {
                missingViewId = 2131362303;
                final TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, 2131362303);
                if (subtitleText != null) {
                    missingViewId = 2131362724;
                    // This view is not kept in the binding, but it later hosts the map fragment in
                    // the transaction below.
                    if ((FrameLayout) ViewBindings.findChildViewById(view, 2131362724) != null) {
                        missingViewId = 2131362874;
                        final LinearLayout contentView = (LinearLayout) ViewBindings.findChildViewById(view, 2131362874);
                        if (contentView != null) {
                            missingViewId = 2131363502;
                            // Like the container check above, these two views must exist, but they
                            // are not stored.
                            if ((RelativeLayout) ViewBindings.findChildViewById(view, 2131363502) != null) {
                                missingViewId = 2131363551;
                                if ((ImageView) ViewBindings.findChildViewById(view, 2131363551) != null) {
                                    binding = new RelativeCardBinding(root, headerBinding, titleText, subtitleText, contentView);

                                    // The content is set only after every required view was found,
                                    // so a broken layout never reaches the screen.
                                    setContentView(root);

                                    // If the extras bundle is missing, or the extra is absent or
                                    // not a Destination, this line or the next one throws.
                                    destinationDetails = (Destination) getIntent().getExtras().getSerializable("DESTINATION_DETAILS_ACTIVITY_ENTITY");

                                    // The cast requires the destination's originalIdentifiable to
                                    // be an Event.
                                    event = (Event) destinationDetails.originalIdentifiable;

                                    final MapFragmentBuilder mapFragmentBuilder = new MapFragmentBuilder(MapMode.NORMAL);
                                    mapFragmentBuilder.setMapLanguage(MapLanguages.INSTANCE.getCurrentLanguage());
                                    mapFragmentBuilder.setMyLocation(true, true);
                                    mapFragmentBuilder.poisEnabled = true;
                                    mapFragmentBuilder.speedCamerasEnabled = false;
                                    mapFragmentBuilder.trafficEnabled = false;
                                    final List<LatLng> initialPoints = new ArrayList<>();
                                    initialPoints.add(new LatLng(event.getLocation().getLatitude(), event.getLocation().getLongitude()));
                                    mapFragmentBuilder.initialZoom = new MapPayload.ListPayload(initialPoints, true);

                                    final MapIcon mapIcon = new MapIcon("EventLocationImage", 2131231746,  new AnchorPosition.TopAnchor());
                                    final MapSymbol mapSymbol = new MapSymbol(0, null, null, null, event.getLocation().getLatitude(), event.getLocation().getLongitude(), mapIcon, null, null, true);
                                    // The id "addEditEventSymbollayer" must match the name passed
                                    // to addLayersOrder below, where it is listed after the
                                    // user-location layer.
                                    final MapSymbolLayer mapSymbolLayer = new MapSymbolLayer("addEditEventSymbollayer", Collections.singleton(mapSymbol), -1.0F, -1.0F, false, null, null, false, false, QmicMapSymbolAnchor.CENTER, null);
                                    mapFragmentBuilder.symbolLayers.add(mapSymbolLayer);
                                    mapFragmentBuilder.setDefaultPadding();
                                    mapFragmentBuilder.addLayersOrder(CollectionsKt.listOf(new String[]{"user_current_location_layer", "addEditEventSymbollayer"}));

                                    mapFragment = mapFragmentBuilder.build();

                                    final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                    // The map goes into the container view checked above, under a
                                    // fixed tag.
                                    transaction.add(2131362724, mapFragment, "TAG_MAP_FRAGMENT_EVENT_MAP");
                                    transaction.commit();

                                    binding.headerBinding.titleText.setText(getString(2131952943));
                                    binding.subtitleText.setText(event.getVenueName());

                                    // The distance is taken from the Destination, not computed
                                    // here, and CountFormatter turns it into the title text.
                                    final int distance = destinationDetails.distanceToTargetMeters;
                                    binding.titleText.setText(new CountFormatter(this, distance, true, true, true, true, false).format2());

                                    binding.headerBinding.iconImage.setOnClickListener(new EventClickListener(this, NONE));
                                    binding.contentLayout.setOnClickListener(new EventMapRefreshClickListener(this));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. getResourceName turns the recorded ID into a readable
        // name for the message.
        final String resourceName = view.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {

        // binding is cleared after super.onDestroy so the views are not held once the activity is
        // gone.
        super.onDestroy();

        navigationHelper.cleanup();
        binding = null;
    }
}
