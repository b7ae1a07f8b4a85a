/*
 * Opens the add/edit event screen's category dialog on any click, whichever view fired it, by
 * calling back into the activity.
 */
package app.events.listeners;

import android.view.View;

import com.zendanex.itraffic.ui.activities.events.AddEditEventActivity;

public final class AddEditEventClickListener implements View.OnClickListener {
    public final AddEditEventActivity activity;

    public AddEditEventClickListener(AddEditEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showCategoryDialog();
    }
}
