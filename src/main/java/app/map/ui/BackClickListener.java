/*
 * Forwards each click to the held SearchCategoriesActivity's onBackPressed, so the view acts like
 * the system back action for that screen; the clicked view is ignored.
 */
package app.map.ui;

import android.view.View;

import com.zendanex.itraffic.ui.activities.SearchCategoriesActivity;

public final class BackClickListener implements View.OnClickListener {

    public final SearchCategoriesActivity activity;

    public BackClickListener(SearchCategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = SearchCategoriesActivity.NONE;
        this.activity.onBackPressed();
    }
}
