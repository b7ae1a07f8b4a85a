/*
 * Builds picker options for one event time and attaches them to a SublimePickerFragment. The start
 * and end selection listeners later write the picked value into event and notify fragmentRef.
 * Activity and listener are held weakly, so this helper does not keep them alive. sublimePicker
 * and event are public and must be assigned before showPicker is called and any selection arrives.
 */
package com.zendanex.itraffic.ui.utils;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.Pair;

import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.zendanex.itraffic.events.entities.Event;

import app.map.ui.BaseActivity;
import ui.picker.SublimePickerFragment;

import java.lang.ref.WeakReference;
import java.util.Calendar;

/**
 * A helper to run the date time picker dialog.
 *
 */
public final class EventDateTimePicker
{
    public final WeakReference<BaseActivity> activityRef;
    public final WeakReference<DateTimeChangeListener> fragmentRef;
    public SublimePickerFragment sublimePicker;
    public Event event;

    public EventDateTimePicker(BaseActivity activity, DateTimeChangeListener fragment)
    {
        activityRef = new WeakReference<>(activity);
        fragmentRef = new WeakReference<>(fragment);
    }

    public final Pair<Boolean, SublimeOptions> buildOptions(long start, long minDate)
    {
        // Options
        SublimeOptions options = new SublimeOptions();
        options.q = SublimeOptions.Picker.DATE_PICKER;
        options.a = 3;
        options.p = false;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(start);
        int startYear = calendar.get(Calendar.YEAR);
        int startMonth = calendar.get(Calendar.MONTH);
        int startDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The end values come from the same unchanged calendar as the start values, so both name
        // the same day; months are zero-based, as Calendar returns them.
        int endYear = calendar.get(Calendar.YEAR);
        int endMonth = calendar.get(Calendar.MONTH);
        int endDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Set date
        options.b = startYear;
        options.c = startMonth;
        options.d = startDay;
        options.e = endYear;
        options.f = endMonth;
        options.g = endDay;

        WeakReference<BaseActivity> activity = activityRef;
        // The 12/24-hour check needs a Context, so the time fields are left unset here once the
        // activity is gone.
        if (activity.get() != null) {
            int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            boolean is24HFormat = DateFormat.is24HourFormat(activity.get());
            // Set time
            options.h = hourOfDay;
            options.i = minute;
            options.m = is24HFormat;
        }

        // set the valid date range, up to one year from now
        calendar = Calendar.getInstance();
        // Counted from the current time, not from start; minDate is passed through unchanged.
        calendar.add(Calendar.YEAR, 1);
        long maxDate = calendar.getTimeInMillis();
        options.j = minDate;
        options.k = maxDate;

        // The first element is always true.
        return new Pair<>(true, options);
    }

    public final void showPicker(Pair<Boolean, SublimeOptions> pair)
    {
        Bundle bundle = new Bundle();
        bundle.putParcelable("SUBLIME_OPTIONS", pair.second);

        // Arguments must be set before the fragment is added; this method only sets arguments and
        // style and does not display the fragment.
        sublimePicker.setArguments(bundle);
        SublimePickerFragment pickerFragment = sublimePicker;
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.d("FragmentManager", "Setting style and theme for DialogFragment " + pickerFragment + " to 1, 0");
        }
        pickerFragment.setStyle(1, 0);
    }
}
