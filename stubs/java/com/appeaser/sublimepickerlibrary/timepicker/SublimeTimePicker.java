// Stand-in for SublimePicker's SublimeTimePicker (library not served), over the platform TimePicker.
package com.appeaser.sublimepickerlibrary.timepicker;

import android.content.Context;
import android.widget.TimePicker;

public class SublimeTimePicker extends TimePicker {

    public interface TimePickerValidationCallback {
        void onTimePickerValidationChanged(boolean valid);
    }

    private TimePickerValidationCallback validationCallback;

    public SublimeTimePicker(Context context) {
        super(context);
        setOnTimeChangedListener((view, hour, minute) -> {
            if (validationCallback != null) {
                validationCallback.onTimePickerValidationChanged(true);
            }
        });
    }

    public void setValidationCallback(TimePickerValidationCallback callback) {
        validationCallback = callback;
    }
}
