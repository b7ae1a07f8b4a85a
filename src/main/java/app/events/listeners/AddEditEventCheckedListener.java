/*
 * Hides the add/edit event screen's recurrence options while the switch this listener is attached
 * to is checked, and shows them again when it is unchecked. It writes directly into the activity's
 * binding.
 */
package app.events.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.zendanex.itraffic.ui.activities.events.AddEditEventActivity;

public final class AddEditEventCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final AddEditEventActivity activity;

    public AddEditEventCheckedListener(AddEditEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.binding.recurrenceOptions.setVisibility(View.GONE);
        } else {
            this.activity.binding.recurrenceOptions.setVisibility(View.VISIBLE);
        }
    }
}
