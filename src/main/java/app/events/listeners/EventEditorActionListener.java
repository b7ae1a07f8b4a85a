/*
 * Commits the event name view when the keyboard reports Enter or the Done action.
 */
package app.events.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zendanex.itraffic.ui.activities.events.AddEditEventActivity;

public final class EventEditorActionListener implements TextView.OnEditorActionListener {
    public final AddEditEventActivity activity;

    public EventEditorActionListener(AddEditEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handledHere = false;
        // The KeyEvent is null for IME actions, hence the null check before the key-code test;
        // Done alone still triggers the update.
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
            this.activity.updateNameView();
        }
        // This always returns false, so the system's default handling of the action still runs
        // after updateNameView.
        return handledHere;
    }
}
