/*
 * A dialog fragment that inflates a SublimePicker, configures it from SublimeOptions read from its
 * arguments or from defaults, and passes the chosen date and time to a SelectionCallback.
 * onCreateView first checks that the requested picker's bit is set in the display options. It then
 * sets up the date part, the time part, the switcher and the recurrence part in that order,
 * removing the view of each part that is off. Unset start and end dates and times are filled in
 * from the current clock and written back into the same options object.
 */
package ui.picker;

import app.support.AppHelper;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.TimeFormatException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.appeaser.sublimepickerlibrary.SublimePicker;
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.datepicker.SublimeDatePicker;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.EventRecurrence;
import com.appeaser.sublimepickerlibrary.recurrencepicker.RecurrenceOptionCreator;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.appeaser.sublimepickerlibrary.helpers.SublimeListenerAdapter;
import com.zendanex.itraffic.R;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import androidx.fragment.app.DialogFragment;
import ui.utils.PickerUtils;

public class SublimePickerFragment extends DialogFragment {

    /**
     * Argument key under which the SublimeOptions Parcelable is expected.
     */
    private static final String SUBLIME_OPTIONS = "SUBLIME_OPTIONS";
    /**
     * Both cancel and confirm dismiss the dialog; on confirm, only the date, hour and minute reach
     * listener, and the recurrence option and rule are dropped.
     */
    public final SublimeListenerAdapter defaultListener = new SublimeListenerAdapter() {
        @Override
        public void onCancelled() {
            dismiss();
        }

        @Override
        public void onDateTimeRecurrenceSet(SublimePicker sublimePicker, SelectedDate selectedDate, int hourOfDay, int minute,
                                            SublimeRecurrencePicker.RecurrenceOption option, String recurrenceRule) {
            if (listener != null) {
                listener.onDateTimeSet(selectedDate, hourOfDay, minute);
            }
            dismiss();
        }
    };
    /**
     * May be null; then confirming only dismisses the dialog.
     */
    public SelectionCallback listener;
    /**
     * Holds the inflated view after onCreateView; its single-letter fields are assigned directly
     * below.
     */
    public SublimePicker picker;

    {
        DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
        DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).setTimeZone(TimeZone.getTimeZone("GMT+0"));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With no arguments or no stored options, defaults are built further down and the
        // activation check is skipped.
        SublimeOptions options = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            options = bundle.getParcelable(SUBLIME_OPTIONS);
        }

        picker = (SublimePicker) requireActivity().getLayoutInflater().inflate(R.layout.sublime_picker, container);

        SublimeListenerAdapter listener = defaultListener;
        if (listener == null) {
            throw new IllegalArgumentException("Listener cannot be null.");
        }
        if (options != null) {
            // options.q holds the requested picker; null or INVALID is rejected before the switch.
            SublimeOptions.Picker pickerToShow = options.q;
            if (pickerToShow == null || pickerToShow == SublimeOptions.Picker.INVALID) {
                throw new SublimeOptions.InvalidOptionsException("The picker set using setPickerToShow(Picker) cannot be null or Picker.INVALID.");
            }
            boolean activated;
            // Each picker has one activation bit in options.a: date 1, time 2, recurrence 4. For
            // example, a = 3 activates date and time, so asking for REPEAT_OPTION_PICKER gives 3 &
            // 4 = 0 and throws.
            switch (pickerToShow) {
                case DATE_PICKER:
                    activated = (options.a & 1) == 1;
                    break;
                case TIME_PICKER:
                    activated = (options.a & 2) == 2;
                    break;
                case REPEAT_OPTION_PICKER:
                    activated = (options.a & 4) == 4;
                    break;
                default:
                    activated = false;
                    break;
            }
            if (!activated) {
                throw new SublimeOptions.InvalidOptionsException("The picker you have requested to show("
                        + options.q.name()
                        + ") is not activated. Use setDisplayOptions(int) to activate it, or use an activated Picker with setPickerToShow(Picker).");
            }
        } else {
            options = new SublimeOptions();
        }
        // Options and the default listener go onto the picker first, because every step below
        // reads the options back through picker.l.
        picker.l = options;
        picker.k = listener;
        // When options.l is true, only the CHANGING transition type is enabled; when it is false,
        // any layout transition is removed.
        if (options.l) {
            LayoutTransition transition = new LayoutTransition();
            int apiLevel = PickerUtils.apiLevel;
            transition.enableTransitionType(LayoutTransition.CHANGING);
            picker.setLayoutTransition(transition);
        } else {
            picker.setLayoutTransition(null);
        }

        SublimeOptions current = picker.l;
        // The same three bits decide which parts are kept; picker.o, picker.p and picker.q receive
        // the date, time and recurrence flags.
        int displayOptions = current.a;
        boolean dateActive = (displayOptions & 1) == 1;
        picker.o = dateActive;
        picker.p = (displayOptions & 2) == 2;
        picker.q = (displayOptions & 4) == 4;
        if (dateActive) {
            SublimeDatePicker datePicker = picker.i;
            Locale locale = Locale.getDefault();
            int apiLevel = PickerUtils.apiLevel;
            Calendar startCal = Calendar.getInstance(locale);
            int startYear = current.b;
            int startMonth;
            int startDay;
            // A start date is used only when year, month and day are all set; any -1 counts as
            // unset, so today replaces all three and is written back into the options. The month
            // is zero-based, as Calendar expects.
            if (startYear != -1 && (startMonth = current.c) != -1 && (startDay = current.d) != -1) {
                startCal.set(startYear, startMonth, startDay);
            } else {
                current.b = startCal.get(Calendar.YEAR);
                current.c = startCal.get(Calendar.MONTH);
                current.d = startCal.get(Calendar.DAY_OF_MONTH);
            }
            Calendar endCal = Calendar.getInstance(Locale.getDefault());
            int endYear = current.e;
            int endMonth;
            int endDay;
            // The end date follows the same rule, so with nothing set both ends are today and the
            // selection spans a single day.
            if (endYear != -1 && (endMonth = current.f) != -1 && (endDay = current.g) != -1) {
                endCal.set(endYear, endMonth, endDay);
            } else {
                current.e = endCal.get(Calendar.YEAR);
                current.f = endCal.get(Calendar.MONTH);
                current.g = endCal.get(Calendar.DAY_OF_MONTH);
            }
            datePicker.init(new SelectedDate(startCal, endCal), picker.l.p, picker);
            SublimeOptions dateOptions = picker.l;
            long[] range = {dateOptions.j, dateOptions.k};
            long minDate = range[0];
            // Long.MIN_VALUE marks a missing limit; any other value is passed to the date picker
            // as its minimum or maximum.
            if (minDate != Long.MIN_VALUE) {
                picker.i.setMinDate(minDate);
            }
            long maxDate = range[1];
            if (maxDate != Long.MIN_VALUE) {
                picker.i.setMaxDate(maxDate);
            }
            picker.i.setValidationCallback(picker);
            // The view in picker.b is shown only when the recurrence part is active.
            picker.b.setVisibility(picker.q ? View.VISIBLE : View.GONE);
        } else {
            // With the date part off, its view is removed and the reference nulled; later code
            // checks picker.o before touching picker.i.
            picker.a.removeView(picker.i);
            picker.i = null;
        }

        if (picker.p) {
            SublimeOptions timeOptions = picker.l;
            // If either hour or minute is -1, both are replaced by the current time, so hour 9
            // with minute -1 becomes the present hour and minute.
            if (timeOptions.h == -1 || timeOptions.i == -1) {
                Locale locale = Locale.getDefault();
                int apiLevel = PickerUtils.apiLevel;
                Calendar now = Calendar.getInstance(locale);
                timeOptions.h = now.get(Calendar.HOUR_OF_DAY);
                timeOptions.i = now.get(Calendar.MINUTE);
            }
            int[] time = {timeOptions.h, timeOptions.i};
            picker.j.setCurrentHour(time[0]);
            picker.j.setCurrentMinute(time[1]);
            // picker.l.m sets whether the time is shown in 24-hour form.
            picker.j.setIs24HourView(picker.l.m);
            picker.j.setValidationCallback(picker);
            picker.c.setVisibility(picker.q ? View.VISIBLE : View.GONE);
        } else {
            picker.a.removeView(picker.j);
            picker.j = null;
        }

        boolean dateShown = picker.o;
        com.appeaser.sublimepickerlibrary.common.ButtonHandler.Callback switcherCallback = picker.x;
        // The switcher is enabled only when both date and time are active; the same callback is
        // passed in either case.
        if (dateShown && picker.p) {
            picker.m.a(true, switcherCallback);
        } else {
            picker.m.a(false, switcherCallback);
        }
        // With neither date nor time active, the container in picker.a is removed and both
        // picker.a and picker.m are nulled.
        if (!picker.o && !picker.p) {
            picker.removeView(picker.a);
            picker.a = null;
            picker.m = null;
        }

        SublimeOptions recurrenceOptions = picker.l;
        SublimeRecurrencePicker.RecurrenceOption option = recurrenceOptions.n;
        // A null option becomes DOES_NOT_REPEAT and a null rule becomes an empty string, so the
        // recurrence code below never sees null.
        picker.e = option == null ? SublimeRecurrencePicker.RecurrenceOption.DOES_NOT_REPEAT : option;
        String rule = recurrenceOptions.o;
        picker.f = rule == null ? "" : rule;
        if (picker.q) {
            Calendar startDate;
            // Recurrence starts from the selected start date when the date part is active,
            // otherwise from now.
            if (picker.o) {
                startDate = picker.i.getSelectedDate().getStartDate();
            } else {
                Locale locale = Locale.getDefault();
                int apiLevel = PickerUtils.apiLevel;
                startDate = Calendar.getInstance(locale);
            }
            SublimeRecurrencePicker recurrencePicker = picker.d;
            SublimeRecurrencePicker.RecurrenceOption currentOption = picker.e;
            String currentRule = picker.f;
            long timeInMillis = startDate.getTimeInMillis();
            recurrencePicker.h = picker.w;
            recurrencePicker.i = currentRule;
            recurrencePicker.l = timeInMillis;
            recurrencePicker.a = currentOption;
            RecurrenceOptionCreator creator = recurrencePicker.k;
            RecurrenceOptionCreator.OnRecurrenceSetListener creatorCallback = recurrencePicker.n;
            // The app's first-day-of-week index is converted by EventRecurrence.e and stored on
            // the creator's recurrence before any rule is parsed.
            int weekStart = EventRecurrence.e(AppHelper.INSTANCE.getFirstDayOfWeekIndex());
            EventRecurrence recurrence = creator.f;
            recurrence.f = weekStart;
            creator.d0 = creatorCallback;
            Time startTime = creator.g;
            startTime.set(timeInMillis);
            if (!TextUtils.isEmpty(null)) {
                startTime.timezone = null;
            }
            // normalize recomputes weekDay from the millis set above, and the next line marks that
            // weekday in the model.
            startTime.normalize(false);
            creator.h.g[startTime.weekDay] = true;
            // Both branches set model.a to 1; only a non-empty rule is parsed and mapped onto the
            // model.
            if (!TextUtils.isEmpty(currentRule)) {
                creator.h.a = 1;
                recurrence.d(currentRule);
                RecurrenceOptionCreator.RecurrenceModel model = creator.h;
                // Frequencies 4 to 7 become model.b 0 to 3 in order; for example, 6 gives 2, the
                // value the monthly checks below test. Any other frequency throws.
                switch (recurrence.b) {
                    case 4:
                        model.b = 0;
                        break;
                    case 5:
                        model.b = 1;
                        break;
                    case 6:
                        model.b = 2;
                        break;
                    case 7:
                        model.b = 3;
                        break;
                    default:
                        throw new IllegalStateException("freq=" + recurrence.b);
                }
                int interval = recurrence.e;
                // Only a positive interval replaces the model's existing value.
                if (interval > 0) {
                    model.c = interval;
                }
                // A positive recurrence.d is copied into model.f and sets model.d to 2.
                if ((model.f = recurrence.d) > 0) {
                    model.d = 2;
                }
                // A non-empty recurrence.c is parsed into model.e, creating a Time if needed; a
                // parse failure leaves model.e null. If model.d is already 2 and parsing
                // succeeded, it throws; otherwise model.d becomes 1.
                if (!TextUtils.isEmpty(recurrence.c)) {
                    if (model.e == null) {
                        model.e = new Time();
                    }
                    try {
                        model.e.parse(recurrence.c);
                    } catch (TimeFormatException e) {
                        model.e = null;
                    }
                    if (model.d == 2 && model.e != null) {
                        throw new IllegalStateException("freq=" + recurrence.b);
                    }
                    model.d = 1;
                }
                boolean[] weekDays = model.g;
                // Clearing the weekdays also drops the start weekday marked earlier; it is marked
                // again below only when the rule lists no days.
                Arrays.fill(weekDays, false);
                if (recurrence.o > 0) {
                    int i = 0;
                    int nthDayCount = 0;
                    int byDayCount;
                    while (true) {
                        byDayCount = recurrence.o;
                        if (i >= byDayCount) {
                            break;
                        }
                        int dayBit = recurrence.m[i];
                        int dayIndex;
                        // map the recurrence day flag to a Time week day
                        switch (dayBit) {
                            case 65536:
                                dayIndex = 0;
                                break;
                            case 131072:
                                dayIndex = 1;
                                break;
                            case 262144:
                                dayIndex = 2;
                                break;
                            case 524288:
                                dayIndex = 3;
                                break;
                            case 1048576:
                                dayIndex = 4;
                                break;
                            case 2097152:
                                dayIndex = 5;
                                break;
                            case 4194304:
                                dayIndex = 6;
                                break;
                            default:
                                throw new RuntimeException("bad day of week: " + dayBit);
                        }
                        weekDays[dayIndex] = true;
                        // In monthly mode, an nth value from 1 to 5, or -1, records the day and
                        // nth, sets model.h to 1 and is counted.
                        if (model.b == 2) {
                            int nth = recurrence.n[i];
                            if (nth > 0 && nth <= 5 || nth == -1) {
                                model.j = dayIndex;
                                model.k = nth;
                                model.h = 1;
                                nthDayCount++;
                            }
                        }
                        i++;
                    }
                    // Monthly rules need exactly one day entry, and it must have a valid nth; two
                    // entries, or one with nth 0, throw.
                    if (model.b == 2) {
                        if (byDayCount != 1) {
                            throw new IllegalStateException("Can handle only 1 byDayOfWeek in monthly");
                        }
                        if (nthDayCount != 1) {
                            throw new IllegalStateException("Didn't specify which nth day of week to repeat for a monthly");
                        }
                    }
                }
                // A monthly rule whose recurrence.q is 1 uses the single month day p[0] and cannot
                // be combined with an nth weekday; otherwise a recurrence.w above 1 throws.
                if (model.b == 2) {
                    if (recurrence.q == 1) {
                        if (model.h == 1) {
                            throw new IllegalStateException("Can handle only by monthday or by nth day of week, not both");
                        }
                        model.i = recurrence.p[0];
                        model.h = 0;
                    } else if (recurrence.w > 1) {
                        throw new IllegalStateException("Can handle only one bymonthday");
                    }
                }
                if (recurrence.o == 0) {
                    creator.h.g[startTime.weekDay] = true;
                }
            } else {
                creator.h.a = 1;
            }
            RecurrenceOptionCreator.RecurrenceModel endModel = creator.h;
            // Without an end time, the end is derived from the start: model.b 0 or 1 adds one
            // month, 2 adds three months and 3 adds three years. normalize rolls month overflow
            // into the year, so month 10 plus 3 becomes month 1 of the next year.
            if (endModel.e == null) {
                endModel.e = new Time(startTime);
                RecurrenceOptionCreator.RecurrenceModel defaultEnd = creator.h;
                int frequency = defaultEnd.b;
                if (frequency == 0 || frequency == 1) {
                    defaultEnd.e.month++;
                } else if (frequency == 2) {
                    defaultEnd.e.month += 3;
                } else if (frequency == 3) {
                    defaultEnd.e.year += 3;
                }
                defaultEnd.e.normalize(false);
            }
            creator.c();
            creator.d();
            creator.b();
        } else {
            // With recurrence off, its view is removed and the reference nulled.
            picker.removeView(picker.d);
            picker.d = null;
        }
        // picker.g gets the requested picker and picker.h is reset to INVALID; picker.a() runs
        // last, after every part has been set up or removed.
        picker.g = picker.l.q;
        picker.h = SublimeOptions.Picker.INVALID;
        picker.a();
        return picker;
    }

    /**
     * Receives only the date, hour and minute; no recurrence data is passed.
     */
    public interface SelectionCallback {
        void onDateTimeSet(SelectedDate selectedDate, int hourOfDay, int minute);
    }

}
