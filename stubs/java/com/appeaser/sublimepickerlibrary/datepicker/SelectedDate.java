// Stand-in for SublimePicker's SelectedDate (library not served): a start and an end day.
package com.appeaser.sublimepickerlibrary.datepicker;

import java.util.Calendar;

public class SelectedDate {
    private final Calendar start;
    private final Calendar end;

    public SelectedDate(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
    }

    public Calendar getStartDate() {
        return start;
    }

    public Calendar getFirstDate() {
        return start;
    }

    public Calendar getEndDate() {
        return end;
    }
}
