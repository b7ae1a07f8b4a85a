/*
 * Lists the visible search categories in a RecyclerView under a search-box header whose icon goes
 * back. onCreate checks both required views before building the binding. It then wires a
 * SearchCategoriesAdapter whose context and host are this activity, so the adapter calls back
 * through SearchCategoriesHost.
 */
package com.zendanex.itraffic.ui.activities;

import app.databinding2.SearchBoxLayoutBinding;
import androidx.viewbinding.ViewBindings;

import app.map.ui.BackClickListener;
import app.map.ui.BaseActivity;
import app.databinding2.RecyclerContainerBinding;
import ui.picker.SpaceItemDecoration;
import app.search.SearchCategoriesAdapter;
import search.SearchCategoriesHost;
import app.stores.SearchCategoryStore;
import app.util.AppUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class SearchCategoriesActivity extends BaseActivity implements SearchCategoriesHost {

    public static final int NONE = 0;

    public RecyclerContainerBinding binding;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final View view = getLayoutInflater().inflate(2131558482, null, false);

        // Bind the layout's views; a missing one aborts with its resource name
        int missingViewId = 2131362069;
        final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362069);
        if (recyclerView != null) {
            // missingViewId is updated before each lookup, so the exception names the view that
            // was actually absent.
            missingViewId = 2131362155;
            final View actionBarView = ViewBindings.findChildViewById(view, 2131362155);
            if (actionBarView != null) {
                final SearchBoxLayoutBinding actionBarBinding = SearchBoxLayoutBinding.bind(actionBarView);
                final LinearLayout root = (LinearLayout) view;
                binding = new RecyclerContainerBinding(root, recyclerView, actionBarBinding);
                setContentView(root);

                // The spacing of 4 goes through AppUtils.dpToPx and is cast to int, which drops
                // any fraction.
                binding.recyclerView.addItemDecoration(new SpaceItemDecoration((int) AppUtils.dpToPx(this, 4)));

                // The adapter gets this list object itself, assigned to its field, not a copy.
                final ArrayList searchCategories = SearchCategoryStore.instance.getVisibleSearchCategories();
                final SearchCategoriesAdapter adapter = new SearchCategoriesAdapter();
                // All three fields are set before setAdapter, so the adapter is complete when the
                // RecyclerView first binds items.
                adapter.context = this;
                adapter.categories = searchCategories;
                adapter.host = this;
                binding.recyclerView.setAdapter(adapter);

                binding.actionBarBinding.titleText.setText(2131952713);
                binding.actionBarBinding.iconImage.setOnClickListener(new BackClickListener(this));
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingViewId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dropping the binding lets its views be collected after the activity is destroyed.
        binding = null;
    }
}
