/*
 * Copies every edit of the name field into the activity's event, so the event's name tracks the
 * field's current text; the before and on-change hooks are empty.
 */
package app.events.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.zendanex.itraffic.ui.activities.events.AddEditEventActivity;

public final class EventNameWatcher implements TextWatcher {
    public final AddEditEventActivity activity;

    public EventNameWatcher(AddEditEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The whole text is copied on each change, not just the edited range.
        this.activity.event.setName(s.toString());
    }
}
