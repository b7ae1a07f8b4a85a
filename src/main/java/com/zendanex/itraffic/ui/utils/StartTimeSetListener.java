/*
 * Picker callback that stores the picked start date and time in the helper's event, which must be
 * set, then tells the helper's listener if it is still reachable.
 */
package com.zendanex.itraffic.ui.utils;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.zendanex.itraffic.events.entities.Event;

import ui.picker.SublimePickerFragment;

import java.lang.ref.WeakReference;
import java.util.Calendar;

/**
 * Listener to handle start time changed
 *
 */
public final class StartTimeSetListener implements SublimePickerFragment.SelectionCallback
{
    public final EventDateTimePicker helper;

    public StartTimeSetListener(EventDateTimePicker helper) {
        this.helper = helper;
    }

    @Override
    public void onDateTimeSet(SelectedDate selectedDate, int hourOfDay, int minute) {
        EventDateTimePicker helper = this.helper;
        Event event = helper.event;
        Calendar calendar = selectedDate.getFirstDate();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        // Hour and minute overwrite the picked calendar's fields while the day stays, so hour 9
        // and minute 30 give 09:30 on the picked day.
        calendar.set(Calendar.MINUTE, minute);
        event.setStartTimestampMillis(calendar.getTimeInMillis());
        WeakReference<DateTimeChangeListener> ref = helper.fragmentRef;
        // If the listener has been collected, the start time is still stored but no notice is
        // sent.
        if (ref.get() != null) {
            ref.get().onStartTimeChanged();
        }
    }
}
