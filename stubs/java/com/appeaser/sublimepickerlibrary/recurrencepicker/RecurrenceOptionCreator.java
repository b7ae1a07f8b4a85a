// Stand-in for SublimePicker's custom repeat editor (library not served): its model and rule, field names as the app uses them.
package com.appeaser.sublimepickerlibrary.recurrencepicker;

import android.text.format.Time;

public class RecurrenceOptionCreator {

    public interface OnRecurrenceSetListener {
        void onRecurrenceSet(String rrule);
    }

    /** Editor state: a on/off, b frequency 0-3, c interval, d end kind, e end time, f count, g week days, h/i/j/k month settings. */
    public static class RecurrenceModel {
        public int a;
        public int b;
        public int c = 1;
        public int d;
        public Time e;
        public int f;
        public boolean[] g = new boolean[7];
        public int h;
        public int i;
        public int j;
        public int k;
    }

    public final EventRecurrence f = new EventRecurrence();
    public OnRecurrenceSetListener d0;
    public final Time g = new Time();
    public final RecurrenceModel h = new RecurrenceModel();

    /** Writes the model back into the rule. */
    public void c() {
        f.b = h.b + 4;
        f.e = h.c;
        f.d = h.d == 2 ? h.f : 0;
        f.c = h.d == 1 && h.e != null ? h.e.format2445() : null;
        int count = 0;
        int[] days = new int[7];
        for (int day = 0; day < 7; day++) {
            if (h.g[day]) {
                days[count++] = EventRecurrence.e(day);
            }
        }
        f.m = days;
        f.n = new int[7];
        f.o = f.b == 5 ? count : 0;
    }

    /** Refreshes the end-date part (no views in this stand-in). */
    public void d() {
    }

    /** Refreshes the summary (no views in this stand-in). */
    public void b() {
    }
}
