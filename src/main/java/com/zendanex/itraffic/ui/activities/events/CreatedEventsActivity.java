/*
 * Shows an event list limited by a created-only flag. onCreate inflates a linear layout and checks
 * that the fragment container and the search-box header exist. It binds the header, sets the title
 * and adds an EventListFragment whose filters travel in its argument Bundle. The binding field
 * lives from onCreate until onDestroy clears it.
 */
package com.zendanex.itraffic.ui.activities.events;

import app.databinding2.SearchBoxLayoutBinding;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import app.map.ui.BaseActivity;
import ui.helpers.ViewHelper;
import app.clicks.FavouriteClickListener;
import com.zendanex.itraffic.R;
import com.zendanex.itraffic.constants.EventSortType;
import com.zendanex.itraffic.constants.EventTimeFilterValue;
import com.zendanex.itraffic.events.entities.EventCategory;
import app.databinding2.LinearRootWrapper;
import app.runnables.EventListFragment;
import androidx.fragment.app.FragmentManager;

public class CreatedEventsActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;
    public LinearRootWrapper binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated without a parent and then cast to LinearLayout, so the layout's
        // root must be a LinearLayout or the cast throws.
        View view = getLayoutInflater().inflate(2131558435, null, false);
        LinearLayout layout = (LinearLayout) view;
        // Id of the first required view that is missing from the layout
        int missingId = R.id.fragment_container;
        // Required views are checked in order. On the first lookup that returns null, missingId
        // already holds that view's id, so the exception below names it.
        if ((FrameLayout) ViewHelper.findChildViewById(R.id.fragment_container, view) != null) {
            View headerView = ViewHelper.findChildViewById(2131362158, view);
            if (headerView != null) {
                SearchBoxLayoutBinding header = SearchBoxLayoutBinding.bind(headerView);
                binding = new LinearRootWrapper(layout, header);

                setContentView(layout);

                ((SearchBoxLayoutBinding) binding.key).titleText.setText(R.string.created_events);

                // Create a new fragment with the specified parameters
                EventListFragment fragment = new EventListFragment();
                // Pass the filter parameters to this fragment
                Bundle fragmentBundle = new Bundle();

                // The fragment reads these keys. Time and category are set to their "any" values,
                // sorting is by time, and -1 goes to both the max count and the max distance.
                fragmentBundle.putSerializable("EVENT_TIME_FILTER", EventTimeFilterValue.ANY);
                fragmentBundle.putSerializable("EVENT_CATEGORY", EventCategory.getAnyCategoryInstance(null));
                fragmentBundle.putSerializable("EVENT_SORT", EventSortType.TIME);
                fragmentBundle.putInt("EVENT_MAX_COUNT", -1);
                fragmentBundle.putInt("EVENT_MAX_DISTANCE", -1);
                fragmentBundle.putBoolean("EVENT_CREATED_ONLY", true);
                fragment.setArguments(fragmentBundle);

                FragmentManager fm = getSupportFragmentManager();

                // After recreation the fragment manager restores the earlier fragment under this
                // tag. A new one is added only when none is found; otherwise the fragment built
                // above is never attached.
                if (fm.findFragmentByTag("TAG_LIST_FRAGMENT") == null) {
                    FragmentTransaction trans = fm.beginTransaction();
                    trans.add(R.id.fragment_container, fragment, "TAG_LIST_FRAGMENT");
                    trans.commit();
                }

                ((SearchBoxLayoutBinding) binding.key).iconImage.setOnClickListener(new FavouriteClickListener(this, 1));
                return;
            }
            // This is reached only when the container exists but the header lookup returned null.
            missingId = 2131362158;
        }
        // Every failed lookup falls through to here and becomes a NullPointerException carrying
        // the resource name of the absent view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dropping the binding releases the view tree after the activity is destroyed.
        binding = null;
    }
}
