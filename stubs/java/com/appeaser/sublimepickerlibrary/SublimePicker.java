// Stand-in for SublimePicker's picker view (library not served): the platform DatePicker and TimePicker with OK/Cancel,
// field names as the app's SublimePickerFragment sets them.
package com.appeaser.sublimepickerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.appeaser.sublimepickerlibrary.common.ButtonHandler;
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.datepicker.SublimeDatePicker;
import com.appeaser.sublimepickerlibrary.helpers.SublimeListenerAdapter;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.appeaser.sublimepickerlibrary.timepicker.SublimeTimePicker;

public class SublimePicker extends LinearLayout implements SublimeDatePicker.OnDateChangedListener,
        SublimeDatePicker.DatePickerValidationCallback, SublimeTimePicker.TimePickerValidationCallback {

    /** Holds the date and time pickers. */
    public ViewGroup a;
    /** Buttons that open the repeat options from the date and from the time picker. */
    public View b, c;
    public SublimeRecurrencePicker d;
    public SublimeRecurrencePicker.RecurrenceOption e = SublimeRecurrencePicker.RecurrenceOption.DOES_NOT_REPEAT;
    public String f = "";
    /** The picker to show and the one shown. */
    public SublimeOptions.Picker g = SublimeOptions.Picker.DATE_PICKER;
    public SublimeOptions.Picker h = SublimeOptions.Picker.INVALID;
    public SublimeDatePicker i;
    public SublimeTimePicker j;
    public SublimeListenerAdapter k;
    public SublimeOptions l;
    public ButtonHandler m;
    /** Date, time and repeat sections active. */
    public boolean o, p, q;
    public final SublimeRecurrencePicker.OnRepeatOptionSetListener w = (option, rule) -> {
        e = option;
        f = rule == null ? "" : rule;
        g = SublimeOptions.Picker.DATE_PICKER;
        a();
    };
    public final ButtonHandler.Callback x = new ButtonHandler.Callback() {
        @Override
        public void onOkay() {
            SelectedDate date = i != null ? i.getSelectedDate() : null;
            int hour = j != null ? j.getHour() : -1;
            int minute = j != null ? j.getMinute() : -1;
            if (k != null) {
                k.onDateTimeRecurrenceSet(SublimePicker.this, date, hour, minute, e, f);
            }
        }

        @Override
        public void onCancel() {
            if (k != null) {
                k.onCancelled();
            }
        }

        @Override
        public void onSwitch() {
            // onSwitch only flips g between date and time, and a() shows the date and time pickers
            // together either way, so switching changes nothing on screen here; the library's
            // picker shows one of the two at a time.
            g = g == SublimeOptions.Picker.DATE_PICKER ? SublimeOptions.Picker.TIME_PICKER : SublimeOptions.Picker.DATE_PICKER;
            a();
        }
    };

    public SublimePicker(Context context) {
        this(context, null);
    }

    public SublimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(VERTICAL);
        a = container;
        i = new SublimeDatePicker(context);
        j = new SublimeTimePicker(context);
        Button dateRepeat = new Button(context);
        dateRepeat.setText("\u21bb");
        Button timeRepeat = new Button(context);
        timeRepeat.setText("\u21bb");
        b = dateRepeat;
        c = timeRepeat;
        View.OnClickListener toRepeat = v -> {
            g = SublimeOptions.Picker.REPEAT_OPTION_PICKER;
            a();
        };
        b.setOnClickListener(toRepeat);
        c.setOnClickListener(toRepeat);
        container.addView(i);
        container.addView(b);
        container.addView(j);
        container.addView(c);
        // The pickers scroll, so that OK and Cancel stay on a screen too short for them all.
        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(VERTICAL);
        pickers.addView(container);
        d = new SublimeRecurrencePicker(context);
        pickers.addView(d);
        android.widget.ScrollView scroll = new android.widget.ScrollView(context);
        scroll.addView(pickers);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        m = new ButtonHandler(context);
        addView(m);
    }

    /** Shows the requested picker: date and time together, or the repeat options. */
    public void a() {
        boolean repeat = g == SublimeOptions.Picker.REPEAT_OPTION_PICKER;
        if (a != null) {
            a.setVisibility(repeat ? GONE : VISIBLE);
        }
        if (d != null) {
            d.setVisibility(repeat ? VISIBLE : GONE);
        }
        h = g;
    }

    @Override
    public void onDateChanged(SublimeDatePicker view, SelectedDate selectedDate) {
    }

    @Override
    public void onDatePickerValidationChanged(boolean valid) {
    }

    @Override
    public void onTimePickerValidationChanged(boolean valid) {
    }
}
