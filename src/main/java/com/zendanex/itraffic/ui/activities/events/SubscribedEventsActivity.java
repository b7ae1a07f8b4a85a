/*
 * Shows the user's subscribed events. onCreate checks for a fragment container and a toolbar,
 * binds the toolbar through SearchBoxLayoutBinding and sets its title and icon click listener. It
 * then adds an EventListFragment to the container, configured through its arguments bundle: any
 * time filter, any category, sort by time, -1 for max count and distance, and subscribed events
 * only.
 */
package com.zendanex.itraffic.ui.activities.events;

import app.databinding2.SearchBoxLayoutBinding;
import app.events.listeners.SignInAndNavigationClickListener;

import app.databinding2.SubscribedEventsBinding;

import androidx.fragment.app.FragmentManager;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.runnables.EventListFragment;
import ui.helpers.ViewHelper;

import com.zendanex.itraffic.constants.EventSortType;
import com.zendanex.itraffic.constants.EventTimeFilterValue;
import com.zendanex.itraffic.events.entities.EventCategory;

import app.map.ui.BaseActivity;

public class SubscribedEventsActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public SubscribedEventsBinding binding;

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(2131558487, null, false);
        LinearLayout rootLayout = (LinearLayout) rootView;
        // id starts as the container's ID and is switched to the toolbar's ID only when the
        // container was found but the toolbar was not, so the exception names whichever was
        // missing first.
        int id = 2131362139;
        if ((FrameLayout) ViewHelper.findChildViewById(id, rootView) != null) {
            View toolbar = ViewHelper.findChildViewById(2131362158, rootView);
            if (toolbar != null) {
                SearchBoxLayoutBinding toolbarBinding = SearchBoxLayoutBinding.bind(toolbar);
                binding = new SubscribedEventsBinding(rootLayout, toolbarBinding);
                setContentView(rootLayout);

                // init ui
                ((SearchBoxLayoutBinding) binding.toolbar).titleText.setText(2131952846);
                // init ui end

                // init fragment
                Fragment listFragment = new EventListFragment();
                Bundle args = new Bundle();
                args.putSerializable("EVENT_TIME_FILTER",
                                     EventTimeFilterValue.ANY);
                args.putSerializable("EVENT_CATEGORY",
                                     EventCategory.getAnyCategoryInstance(null));
                args.putSerializable("EVENT_SORT", EventSortType.TIME);
                args.putInt("EVENT_MAX_COUNT", -1);
                args.putInt("EVENT_MAX_DISTANCE", -1);
                args.putBoolean("EVENT_SUBSCRIBED_ONLY", true);
                listFragment.setArguments(args);
                FragmentManager fragmentManager = getSupportFragmentManager();
                // After recreation the fragment manager restores the fragment with this tag, so a
                // new one is added only when none exists, and the fragment built above is then
                // discarded.
                if (fragmentManager.findFragmentByTag("TAG_LIST_FRAGMENT") == null) {
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(2131362139,
                                listFragment,
                                "TAG_LIST_FRAGMENT");
                    transaction.commit();
                }
                // init fragment end

                ((SearchBoxLayoutBinding) binding.toolbar).iconImage.setOnClickListener(
                    new SignInAndNavigationClickListener(0, this));
                return;
            }
            id = 2131362158;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
