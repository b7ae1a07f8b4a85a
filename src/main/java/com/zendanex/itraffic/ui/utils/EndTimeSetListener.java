/*
 * Picker callback that writes the chosen end date and time into the helper's event, which must be
 * set, then notifies the helper's listener if it still exists.
 */
package com.zendanex.itraffic.ui.utils;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.zendanex.itraffic.events.entities.Event;

import ui.picker.SublimePickerFragment;

import java.lang.ref.WeakReference;
import java.util.Calendar;

/**
 * Listener to handle end time changed
 *
 */
public final class EndTimeSetListener implements SublimePickerFragment.SelectionCallback
{
    public final EventDateTimePicker helper;

    public EndTimeSetListener(EventDateTimePicker helper) {
        this.helper = helper;
    }

    @Override
    public void onDateTimeSet(SelectedDate selectedDate, int hourOfDay, int minute) {
        EventDateTimePicker helper = this.helper;
        Event event = helper.event;
        Calendar calendar = selectedDate.getFirstDate();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        // Only hour and minute are replaced; the day and the other fields keep the selected
        // calendar's values, so hour 14 and minute 5 give 14:05 on the chosen day.
        calendar.set(Calendar.MINUTE, minute);
        event.setEndTimestampMillis(calendar.getTimeInMillis());
        WeakReference<DateTimeChangeListener> ref = helper.fragmentRef;
        // Once the listener has been collected, the event is still updated, just without notice.
        if (ref.get() != null) {
            ref.get().onEndTimeChanged();
        }
    }
}
