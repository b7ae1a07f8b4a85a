package com.zendanex.itraffic.msgplaces.search.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zendanex.itraffic.R;

import app.search4.ItemDecoration;

/**
 * Search screen whose results come from the model a subclass creates. Submitting a query opens the
 * screen that createResultIntent builds; extra views go into secondary_views_container.
 */
public abstract class DestinationSearchFragment extends AbstractDestinationSearchFragment {
    public String query;
    private ItemDecoration model;

    public abstract ItemDecoration createModel();

    public abstract Intent createResultIntent();

    public abstract Integer getHeaderRes();

    public abstract boolean isLoggedInMode();

    public abstract boolean isGuestMode();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_destination_search, container, false);
    }

    @Override
    protected ItemDecoration getSearchManager() {
        // Created once, so a cancel reaches the search that is running.
        if (model == null) {
            model = createModel();
        }
        return model;
    }

    @Override
    protected Integer getPlaceholderViewId() {
        return null;
    }

    @Override
    protected int getActionButtonId() {
        return R.id.src_action_button;
    }

    @Override
    protected int getSearchEditTextId() {
        return R.id.search_input_text;
    }

    @Override
    public boolean canSearch() {
        return true;
    }

    @Override
    public void onSearchSubmitted(String query) {
        this.query = query;
        startActivity(createResultIntent());
    }

    @Override
    protected boolean hasRecentSearches() {
        return false;
    }
}
