/*
 * Opens the end-time picker for the event being edited. It points the activity's shared
 * EventDateTimePicker at the current event and dismisses any picker fragment still open. It then
 * creates a new fragment wired to an EndTimeSetListener and computes a default end and a second
 * time for buildOptions. The fragment is shown only if the picker's activity reference is still
 * set.
 */
package app.events.listeners;

import android.view.View;

import com.zendanex.itraffic.events.entities.Event;
import com.zendanex.itraffic.ui.activities.events.AddEditEventActivity;
import com.zendanex.itraffic.ui.utils.EndTimeSetListener;
import com.zendanex.itraffic.ui.utils.EventDateTimePicker;

import java.lang.ref.Reference;

import app.map.ui.BaseActivity;
import ui.picker.SublimePickerFragment;

public final class EventTimePickerClickListener implements View.OnClickListener {
    public final AddEditEventActivity activity;

    public EventTimePickerClickListener(AddEditEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Event event = this.activity.event;
        EventDateTimePicker picker = this.activity.sublimePickerHelper;
        // The picker object is shared, so its event is refreshed on every click before its options
        // are built.
        picker.event = event;
        SublimePickerFragment previousDialog = picker.sublimePicker;
        // A previous fragment is dismissed so that two pickers are not stacked.
        if (previousDialog != null) {
            previousDialog.dismiss();
        }
        SublimePickerFragment dialog = new SublimePickerFragment();
        picker.sublimePicker = dialog;
        dialog.listener = new EndTimeSetListener(picker);
        // Default end: the event's future end, else its future start (or now) plus one hour.
        long defaultEndTime = picker.event.hasEndTimestampMillis() && picker.event.getEndTimestampMillis() > System.currentTimeMillis()
                ? picker.event.getEndTimestampMillis()
                : (picker.event.hasStartTimestampMillis() && picker.event.getStartTimestampMillis() > System.currentTimeMillis()
                ? picker.event.getStartTimestampMillis() : System.currentTimeMillis()) + 3600000L;
        // This is the second value for buildOptions: now, or the event's start when that start is
        // later than now. Example: with no end and a start two hours ahead, the default end is
        // start plus one hour (now plus 3 h), and this value becomes the start (now plus 2 h).
        long currentTimeMillis = System.currentTimeMillis();
        // Either branch picks the start once it lies after now; the first branch is entered when
        // an end is set, the second when a start is set.
        if (picker.event.hasEndTimestampMillis() && picker.event.getStartTimestampMillis() > System.currentTimeMillis()) {
            currentTimeMillis = picker.event.getStartTimestampMillis();
        } else if (picker.event.hasStartTimestampMillis() && picker.event.getStartTimestampMillis() > System.currentTimeMillis()) {
            currentTimeMillis = picker.event.getStartTimestampMillis();
        }
        picker.showPicker(picker.buildOptions(defaultEndTime, currentTimeMillis));
        Reference activityReference = picker.activityRef;
        // Reference.get returns null once the referent is cleared; the fragment is then built and
        // configured but not shown. A non-null referent is cast to BaseActivity for its support
        // fragment manager.
        if (activityReference.get() != null) {
            picker.sublimePicker.show(((BaseActivity) activityReference.get()).getSupportFragmentManager(), "SUBLIME_PICKER");
        }
    }
}
