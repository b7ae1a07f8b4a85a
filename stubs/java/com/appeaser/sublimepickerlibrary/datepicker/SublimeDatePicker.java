// Stand-in for SublimePicker's SublimeDatePicker (library not served), over the platform DatePicker.
package com.appeaser.sublimepickerlibrary.datepicker;

import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

public class SublimeDatePicker extends DatePicker {

    public interface OnDateChangedListener {
        void onDateChanged(SublimeDatePicker view, SelectedDate selectedDate);
    }

    public interface DatePickerValidationCallback {
        void onDatePickerValidationChanged(boolean valid);
    }

    private DatePickerValidationCallback validationCallback;

    public SublimeDatePicker(Context context) {
        super(context);
    }

    /**
     * canPickRange is ignored, and getSelectedDate gives the same single day as start and end,
     * unlike the library's picker, which can select a range.
     */
    public void init(SelectedDate selectedDate, boolean canPickRange, final OnDateChangedListener listener) {
        Calendar start = selectedDate.getStartDate();
        init(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH),
                (view, year, month, day) -> {
                    if (listener != null) {
                        listener.onDateChanged(SublimeDatePicker.this, getSelectedDate());
                    }
                    if (validationCallback != null) {
                        validationCallback.onDatePickerValidationChanged(true);
                    }
                });
    }

    public void setValidationCallback(DatePickerValidationCallback callback) {
        validationCallback = callback;
    }

    public SelectedDate getSelectedDate() {
        Calendar day = Calendar.getInstance();
        day.set(getYear(), getMonth(), getDayOfMonth());
        Calendar end = (Calendar) day.clone();
        return new SelectedDate(day, end);
    }
}
