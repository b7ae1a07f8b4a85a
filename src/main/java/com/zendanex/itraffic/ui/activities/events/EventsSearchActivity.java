/*
 * Runs the event search screen. onCreate checks the required views, binds them and fills the
 * results list with a category picker. It also attaches a fling listener to that list and a text
 * watcher and icon click listener to the search bar. Picking a category copies its name into the
 * search input. SearchTask filters event destinations on a background thread by the query passed
 * to it, then puts the matches into the same results list and shows the empty panel when nothing
 * matched. The running task is kept in searchTask, and onStop and onDestroy cancel it.
 */
package com.zendanex.itraffic.ui.activities.events;

import app.events.listeners.SearchAndWizardClickListener;
import app.events.listeners.EventSearchTextWatcher;

import app.events.adapters.CategoryFilterAdapter;
import app.events.adapters.CategoryListener;
import app.events.adapters.EventListAdapter;

import app.databinding2.RecyclerLayoutBinding;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.map.ui.BaseActivity;
import app.sync3.DestinationsStore;
import includes.SearchBarBinding;
import app.contentcards.CrowdReportPresenter;
import app.stores.EventCategoryStore;
import app.view.util.ViewUtils;
import ui.helpers.ViewHelper;

import com.zendanex.itraffic.constants.EventTimeFilterValue;
import com.zendanex.itraffic.events.entities.EventCategory;
import com.zendanex.itraffic.utils.EventFilter;
import com.zendanex.itraffic.utils.StatusBarIconMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class EventsSearchActivity extends BaseActivity implements CategoryListener {
    public static final int DEFAULT_VALUE = 0;

    public RecyclerLayoutBinding binding;
    /**
     * Holds the running search so that onStop and onDestroy can cancel it.
     */
    public SearchTask searchTask;
    public String query;

    @Override public final boolean hasNavigationBar() {
        return false;
    }

    @Override public final StatusBarIconMode getStatusBarIconMode() {
        return StatusBarIconMode.DARK;
    }

    /**
     * setText notifies the TextWatcher added in onCreate just as typing would; the cursor is then
     * moved to the end so further typing appends to the category name.
     */
    @Override public final void onCategorySelected(EventCategory category) {
        ((EditText) binding.searchBar.searchInput).setText(category.getName());
        EditText searchInput = (EditText) binding.searchBar.searchInput;
        searchInput.setSelection(searchInput
                                         .getText()
                                         .length());
    }

    /**
     * A non-empty query is cleared and the press is consumed; only a press with an empty field
     * leaves the screen.
     */
    @Override public final void onBackPressed() {
        if (!((EditText) binding.searchBar.searchInput).getText().toString().isEmpty()) {
            ((EditText) binding.searchBar.searchInput).setText("");
            return;
        }
        super.onBackPressed();
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rootView = getLayoutInflater().inflate(2131558453, null, false);
        LinearLayout rootLayout = (LinearLayout) rootView;
        // Every required child is looked up in turn; the first missing one is reported by its resource name
        int id = 2131362158;
        View searchBar = ViewHelper.findChildViewById(id, rootView);
        // Each break skips to the throw at the end of the method, which reports the resource name
        // held in id.
        missingView: {
            if (searchBar == null) break missingView;

            // Icon, progress bar and input are checked in that order, each only if the previous
            // one was found, and searchBarId keeps the last ID tried, so a missing progress bar
            // reports the progress bar's ID.
            int searchBarId = 2131361970;
            ImageView searchIcon = (ImageView) ViewHelper.findChildViewById(searchBarId, searchBar);
            RelativeLayout searchBarRoot = null;
            ProgressBar progress = null;
            EditText searchInput = null;
            if (searchIcon != null) {
                searchBarRoot = (RelativeLayout) searchBar;
                searchBarId = 2131363000;
                progress = (ProgressBar) ViewHelper.findChildViewById(searchBarId, searchBar);
                if (progress != null) {
                    searchBarId = 2131363106;
                    searchInput = (EditText) ViewHelper.findChildViewById(searchBarId, searchBar);
                }
            }
            if (searchInput == null) {
                String missingId = searchBar.getResources().getResourceName(searchBarId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            SearchBarBinding searchBarBinding =
                new SearchBarBinding(searchBarRoot, searchIcon, progress, searchInput);

            id = 2131362896;
            View emptyPanel = ViewHelper.findChildViewById(id, rootView);
            if (emptyPanel == null) break missingView;
            // The empty panel is wrapped as a CrowdReportPresenter; SearchTask later shows or
            // hides its root, cast to LinearLayout.
            CrowdReportPresenter emptyPanelBinding = new CrowdReportPresenter((LinearLayout) emptyPanel);
            id = 2131362908;
            if (ViewHelper.findChildViewById(id, rootView) == null) break missingView;
            id = 2131363129;
            RecyclerView resultsList = (RecyclerView) ViewHelper.findChildViewById(id, rootView);
            if (resultsList == null) break missingView;

            binding = new RecyclerLayoutBinding(rootLayout, searchBarBinding, emptyPanelBinding, resultsList);
            setContentView(rootLayout);

            // init ui
            ((ProgressBar) binding.searchBar.progress).setVisibility(View.GONE);


            // Before any search runs, resultsList shows the category filter built from a copy of
            // the store's categories; SearchTask later replaces this adapter on the same
            // RecyclerView.
            ArrayList categories = new ArrayList<>(EventCategoryStore.getInstance().categories);
            CategoryFilterAdapter adapter =
                new CategoryFilterAdapter(categories, -1, this);

            RecyclerView eventsCategoryFilterList = binding.resultsList;
            eventsCategoryFilterList.setAdapter(adapter);
            // init ui end

            ((EditText) binding.searchBar.searchInput).setHint(2131952737);

            // Any fling on the list hides the keyboard; returning false lets the RecyclerView
            // carry out the fling as usual.
            binding.resultsList.setOnFlingListener(new RecyclerView.OnFlingListener() {
                @Override public boolean onFling(int velocityX, int velocityY) {
                    ViewUtils.hideKeyboardFromView(EventsSearchActivity.this,
                                                   (EditText) binding.searchBar.searchInput);
                    return false;
                }
            });
            ((ImageView) binding.searchBar.searchIcon).setOnClickListener(
                new SearchAndWizardClickListener(0, this));
            ((EditText) binding.searchBar.searchInput).addTextChangedListener(new EventSearchTextWatcher(this));
            return;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * cancel(false) does not interrupt a doInBackground that is already running, and AsyncTask
     * then passes its result to onCancelled instead of onPostExecute.
     */
    @Override public final void onDestroy() {
        if(searchTask != null){
            searchTask.cancel(false);
            searchTask = null;
        }

        // Both adapters set on this list receive this activity, so the list's adapter is detached
        // before binding is dropped.
        if (binding != null) {
            binding.resultsList.setAdapter(null);
            binding = null;
        }
        super.onDestroy();
    }

    /**
     * A search is also cancelled when the screen stops, so no results are applied while it is in
     * the background; an AsyncTask runs only once, so a later search needs a new SearchTask.
     */
    @Override public final void onStop() {
        if (searchTask != null) {
            searchTask.cancel(false);
            searchTask = null;
        }
        super.onStop();
    }


    ///////////////////////////////////////////////////////////////////////////
    // Search
    ///////////////////////////////////////////////////////////////////////////

    public static final class SearchTask extends AsyncTask<String, Void, List> {
        /**
         * A weak reference, so a pending task does not keep a closed activity alive.
         */
        public final WeakReference<EventsSearchActivity> activityRef;

        public SearchTask(EventsSearchActivity activity){
            activityRef = new WeakReference<>(activity);
        }

        @Override public final void onPostExecute(List result) {
            final EventsSearchActivity activity = activityRef.get();
            // Results are dropped if the activity has been collected, is finishing or is
            // destroyed.
            if(activity == null || activity.isFinishing() || activity.isDestroyed()){
                return;
            }

            // An empty result still installs a new, empty adapter and then shows the empty panel;
            // a non-empty one hides it.
            RecyclerView list = activity.binding.resultsList;
            list.setAdapter(new EventListAdapter(activity, result, EventTimeFilterValue.ANY));
            ((LinearLayout) activity.binding.emptyPanel.root).setVisibility(result.isEmpty() ? View.VISIBLE : View.GONE);

        }

        /**
         * Results of a cancelled search are discarded.
         */
        @Override
        public final void onCancelled(List result) {}

        @Override
        public final List doInBackground(String... params) {
            EventsSearchActivity activity = activityRef.get();
            // A collected activity or an early cancel yields an empty list; beyond this check the
            // activity is not used on the background thread.
            if(activity == null || isCancelled()){
                return new ArrayList<>();
            }
            EventTimeFilterValue filterValue = EventTimeFilterValue.ANY;
            EventCategory category =
                EventCategory.getAnyCategoryInstance(null);
            EventFilter filter = new EventFilter();
            // Only params[0] is read, as the search query, so execute must be given at least one
            // string or this throws ArrayIndexOutOfBoundsException.
            filter.searchQuery = params[0];
            filter.timeFilter = filterValue;
            filter.category = category;
            filter.sortType = null;
            filter.limit = -1;
            filter.maxDistance = -1;
            filter.subscribedOnly = false;
            filter.createdByUserOnly = false;
            filter.trendingOnly = false;

            // The settings match the home screen's trending filter except that a query is set and
            // trendingOnly is false; DestinationsStore is read here on the background thread.
            return filter.filter(DestinationsStore.Companion.getInstance().getEventDestinations());
        }
    }
}
