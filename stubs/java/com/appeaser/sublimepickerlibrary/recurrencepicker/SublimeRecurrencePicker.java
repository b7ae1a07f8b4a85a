// Stand-in for SublimePicker's repeat-option view (library not served): holds the option and rule it was given.
package com.appeaser.sublimepickerlibrary.recurrencepicker;

import android.content.Context;
import android.widget.FrameLayout;

public class SublimeRecurrencePicker extends FrameLayout {

    public enum RecurrenceOption { DOES_NOT_REPEAT, DAILY, WEEKLY, MONTHLY, YEARLY, CUSTOM }

    public interface OnRepeatOptionSetListener {
        void onRepeatOptionSet(RecurrenceOption option, String recurrenceRule);
    }

    /** The chosen option. */
    public RecurrenceOption a = RecurrenceOption.DOES_NOT_REPEAT;
    public OnRepeatOptionSetListener h;
    /** The current rule. */
    public String i;
    /** Editor of custom rules. */
    public final RecurrenceOptionCreator k;
    /** Start time of the repeat, in millis. */
    public long l;
    /** Receives rules made in the editor. */
    public final RecurrenceOptionCreator.OnRecurrenceSetListener n;

    public SublimeRecurrencePicker(Context context) {
        super(context);
        k = new RecurrenceOptionCreator();
        n = rrule -> {
            i = rrule;
            a = RecurrenceOption.CUSTOM;
            if (h != null) {
                h.onRepeatOptionSet(a, rrule);
            }
        };
    }
}
