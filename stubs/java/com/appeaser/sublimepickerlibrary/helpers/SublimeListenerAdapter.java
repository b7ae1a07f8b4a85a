// Stand-in for SublimePicker's SublimeListenerAdapter (library not served): told when the user confirms or cancels.
package com.appeaser.sublimepickerlibrary.helpers;

import com.appeaser.sublimepickerlibrary.SublimePicker;
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

public abstract class SublimeListenerAdapter {

    public void onCancelled() {
    }

    public void onDateTimeRecurrenceSet(SublimePicker picker, SelectedDate selectedDate, int hourOfDay, int minute,
                                        SublimeRecurrencePicker.RecurrenceOption option, String recurrenceRule) {
    }
}
