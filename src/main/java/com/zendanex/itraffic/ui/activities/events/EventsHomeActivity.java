/*
 * Builds the events home screen. onCreate inflates the layout, checks that each required child
 * exists and wraps the ones it uses in an EventsHomeBinding. It then registers with the bus and
 * attaches the filter and options adapters and the click listeners. The category and trending
 * lists are filled later by sticky EventBus subscribers running on the main thread, so a cache
 * event posted before registration still reaches them. binding is the state they all share: it is
 * set before registerBus is called and cleared in onDestroy after unregistering, so each
 * subscriber finds it set.
 */
package com.zendanex.itraffic.ui.activities.events;

import app.events.listeners.DialogAndWizardClickListener;
import app.events.listeners.FilterActionClickListener;
import app.events.listeners.HomeActionClickListener;
import app.events.listeners.MixedActionClickListener;
import app.events.listeners.ParkingActionClickListener;
import app.events.listeners.SearchActionClickListener;

import app.events.adapters.EventCategoryAdapter;
import app.events.adapters.LocationAdapter;
import app.events.adapters.MyEventsOptionsAdapter;
import app.events.adapters.TimeFilterItems;
import app.events.adapters.TrendingEventsAdapter;

import databinding.EventsHomeBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.map.ui.BaseActivity;
import app.sync3.DestinationsStore;
import includes.HomeSearchBarBinding;
import app.stores.EventCategoryStore;
import app.util.AppUtils;
import ui.helpers.ViewHelper;

import com.zendanex.itraffic.constants.EventTimeFilterValue;
import com.zendanex.itraffic.events.entities.EventCategory;
import com.zendanex.itraffic.utils.EventFilter;
import com.zendanex.itraffic.utils.StatusBarIconMode;

import java.util.ArrayList;

import busevents.EventCategoryCache;
import app.data.EventCache;
import app.data.EventMapper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventsHomeActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public EventsHomeBinding binding;

    /**
     * The screen opts out of the base activity's navigation bar and asks for dark status bar
     * icons.
     */
    @Override public final boolean hasNavigationBar() {
        return false;
    }

    @Override public final StatusBarIconMode getStatusBarIconMode() {
        return StatusBarIconMode.DARK;
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rootView = getLayoutInflater().inflate(2131558452, null, false);
        LinearLayout rootLayout = (LinearLayout) rootView;
        // Every required child is looked up in turn; the first missing one is reported by its resource name
        int id = 2131362073;
        // Each break skips the success path and lands on the throw at the end of the method, with
        // id still holding the ID that failed.
        missingView: {
            // Some children are only checked for presence and are not kept in the binding.
            if ((RelativeLayout) ViewHelper.findChildViewById(id, rootView) == null) break missingView;
            id = 2131362084;
            TextView createEventText = (TextView) ViewHelper.findChildViewById(id, rootView);
            if (createEventText == null) break missingView;
            id = 2131362158;
            View searchBar = ViewHelper.findChildViewById(id, rootView);
            if (searchBar == null) break missingView;

            // The search bar is an included layout, so its children are looked up inside
            // searchBar, with their own ID variable so that a failure there reports the inner ID.
            int searchBarId = 2131361970;
            ImageView searchIcon = (ImageView) ViewHelper.findChildViewById(searchBarId, searchBar);
            RelativeLayout searchBarRoot = null;
            EditText searchInput = null;
            if (searchIcon != null) {
                searchBarRoot = (RelativeLayout) searchBar;
                searchBarId = 2131363106;
                searchInput = (EditText) ViewHelper.findChildViewById(searchBarId, searchBar);
            }
            // searchInput is null both when the icon is missing and when the input is missing;
            // searchBarId then holds the last ID tried, e.g. the icon's ID if the icon lookup
            // failed and the input was never searched.
            if (searchInput == null) {
                String missingId = searchBar.getResources().getResourceName(searchBarId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            HomeSearchBarBinding searchBarBinding = new HomeSearchBarBinding(searchBarRoot, searchIcon, searchInput);

            id = 2131362322;
            RecyclerView categoriesList = (RecyclerView) ViewHelper.findChildViewById(id, rootView);
            if (categoriesList == null) break missingView;
            id = 2131362528;
            PercentRelativeLayout createEventPanel =
                (PercentRelativeLayout) ViewHelper.findChildViewById(id, rootView);
            if (createEventPanel == null) break missingView;
            id = 2131362542;
            if ((ImageView) ViewHelper.findChildViewById(id, rootView) == null) break missingView;
            id = 2131362854;
            RecyclerView optionsList = (RecyclerView) ViewHelper.findChildViewById(id, rootView);
            if (optionsList == null) break missingView;
            id = 2131362889;
            RelativeLayout bottomPanel = (RelativeLayout) ViewHelper.findChildViewById(id, rootView);
            if (bottomPanel == null) break missingView;
            id = 2131362908;
            if (ViewHelper.findChildViewById(id, rootView) == null) break missingView;
            id = 2131363014;
            RecyclerView trendingList = (RecyclerView) ViewHelper.findChildViewById(id, rootView);
            if (trendingList == null) break missingView;
            id = 2131363015;
            TextView trendingEmptyText = (TextView) ViewHelper.findChildViewById(id, rootView);
            if (trendingEmptyText == null) break missingView;
            id = 2131363382;
            RecyclerView filtersList = (RecyclerView) ViewHelper.findChildViewById(id, rootView);
            if (filtersList == null) break missingView;
            id = 2131363387;
            TextView moreText = (TextView) ViewHelper.findChildViewById(id, rootView);
            if (moreText == null) break missingView;
            id = 2131363389;
            if ((RelativeLayout) ViewHelper.findChildViewById(id, rootView) == null) break missingView;

            // Only views the activity later reads or wires are passed to the binding.
            binding = new EventsHomeBinding(rootLayout, createEventText, searchBarBinding, categoriesList,
                                            createEventPanel, optionsList, bottomPanel, trendingList,
                                            trendingEmptyText, filtersList, moreText);
            setContentView(rootLayout);
            // Registration comes after binding is assigned, because sticky events can be delivered
            // as soon as the activity registers and both sticky subscribers dereference binding.
            AppUtils.registerBus(this);
            RecyclerView filtersRecycler = binding.filtersList;
            // Adapters are configured through public fields before they are attached to their
            // RecyclerViews.
            LocationAdapter locationAdapter = new LocationAdapter();
            locationAdapter.activity = this;
            locationAdapter.items = new TimeFilterItems(this, false);
            filtersRecycler.setAdapter(locationAdapter);
            RecyclerView optionsRecycler = binding.optionsList;
            MyEventsOptionsAdapter optionsAdapter = new MyEventsOptionsAdapter();
            optionsAdapter.activity = this;
            optionsRecycler.setAdapter(optionsAdapter);
            ((EditText) binding.searchBar.searchInput).setHint(2131952737);

            ((ImageView) binding.searchBar.searchIcon).setOnClickListener(
                new HomeActionClickListener(0, this));
            ((EditText) binding.searchBar.searchInput).setOnClickListener(
                new SearchActionClickListener(0, this));
            binding.createEventPanel.setOnClickListener(
                new ParkingActionClickListener(0, this));
            binding.moreText.setOnClickListener(
                new FilterActionClickListener(0, this));
            binding.createEventText.setOnClickListener(
                new MixedActionClickListener(0, this));
            binding.bottomPanel.setOnClickListener(
                new DialogAndWizardClickListener(0, this));
            return;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Unregistering comes before binding is set to null, so bus deliveries stop before the field
     * every subscriber reads is cleared.
     */
    @Override public final void onDestroy() {
        super.onDestroy();
        AppUtils.unregisterBus(this);

        binding = null;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Data
    ///////////////////////////////////////////////////////////////////////////


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventsCategoriesDataSourceAvailableEvent(EventCategoryCache event) {
        // The event payload is ignored and only signals that categories are available; the store's
        // list is copied into a new ArrayList so the adapter holds its own list object.
        ArrayList list =
            new ArrayList<>(EventCategoryStore.getInstance().categories);


        // Each delivery builds a fresh adapter that replaces whatever the list had before.
        RecyclerView eventsCategoriesRecycler = binding.categoriesList;

        EventCategoryAdapter adapter = new EventCategoryAdapter();
        adapter.categories = list;
        adapter.activity = this;

        eventsCategoriesRecycler.setAdapter(adapter);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDataReady(EventCache event) {
        // The filter uses any time and any category, no search query, -1 for limit and
        // maxDistance, and no subscription or creator restriction; trendingOnly is the one setting
        // that narrows the result.
        EventTimeFilterValue filterValue = EventTimeFilterValue.ANY;
        EventCategory category = EventCategory.getAnyCategoryInstance(null);
        EventFilter filter;

        filter = new EventFilter();
        filter.searchQuery = null;
        filter.timeFilter = filterValue;
        filter.category = category;
        filter.sortType = null;
        filter.limit = -1;
        filter.maxDistance = -1;
        filter.subscribedOnly = false;
        filter.createdByUserOnly = false;
        filter.trendingOnly = true;


        // Destinations are read from DestinationsStore and filtered here on the main thread; the
        // EventCache argument itself is not read.
        ArrayList trendingDestinations = filter.filter(DestinationsStore.Companion.getInstance().getEventDestinations());
        // On an empty result only the empty text is made visible and the list's adapter is left as
        // it was; otherwise a new adapter is attached and the text is hidden.
        if (trendingDestinations.isEmpty()) {
            binding.trendingEmptyText.setVisibility(View.VISIBLE);
        } else {
            RecyclerView eventsRecycler = binding.trendingList;
            TrendingEventsAdapter adapter = new TrendingEventsAdapter();
            adapter.items = trendingDestinations;
            adapter.activity = this;
            eventsRecycler.setAdapter(adapter);
            binding.trendingEmptyText.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the two subscribers above, this one is not sticky, so only EventMapper posts made
     * while the activity is registered reach it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataUpdated(EventMapper event) {
        // Intentionally empty.
    }
}
