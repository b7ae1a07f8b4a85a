// Stand-in for SublimePicker's EventRecurrence (library not served): an RFC 5545 RRULE, field names as the app reads them.
package com.appeaser.sublimepickerlibrary.recurrencepicker;

public class EventRecurrence {

    private static final String[] DAYS = {"SU", "MO", "TU", "WE", "TH", "FR", "SA"};
    private static final String[] FREQS = {"", "SECONDLY", "MINUTELY", "HOURLY", "DAILY", "WEEKLY", "MONTHLY", "YEARLY"};

    /** Frequency: 4 daily, 5 weekly, 6 monthly, 7 yearly. */
    public int b;
    /** UNTIL. */
    public String c;
    /** COUNT. */
    public int d;
    /** INTERVAL. */
    public int e;
    /** Week start as a day flag. */
    public int f = e(0);
    /** BYDAY flags, their nth values and their count. */
    public int[] m = new int[0];
    public int[] n = new int[0];
    public int o;
    /** BYMONTHDAY values and count. */
    public int[] p = new int[0];
    public int q;
    /** BYMONTH count. */
    public int w;

    /** Day flag of a week-day index (0 Sunday to 6 Saturday): 65536 for Sunday up to 4194304 for Saturday. */
    public static int e(int weekDay) {
        return 65536 << weekDay;
    }

    /** Parses an RRULE such as "FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,WE". */
    public void d(String rule) {
        b = 0;
        c = null;
        d = 0;
        e = 0;
        o = 0;
        q = 0;
        w = 0;
        m = new int[0];
        n = new int[0];
        p = new int[0];
        String body = rule.startsWith("RRULE:") ? rule.substring(6) : rule;
        for (String part : body.split(";")) {
            int eq = part.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = part.substring(0, eq);
            String value = part.substring(eq + 1);
            switch (key) {
                case "FREQ":
                    for (int i = 1; i < FREQS.length; i++) {
                        if (FREQS[i].equals(value)) {
                            b = i;
                        }
                    }
                    break;
                case "UNTIL":
                    c = value;
                    break;
                case "COUNT":
                    d = Integer.parseInt(value);
                    break;
                case "INTERVAL":
                    e = Integer.parseInt(value);
                    break;
                case "WKST":
                    f = e(dayIndex(value));
                    break;
                case "BYDAY": {
                    String[] items = value.split(",");
                    o = items.length;
                    m = new int[o];
                    n = new int[o];
                    for (int i = 0; i < o; i++) {
                        String item = items[i];
                        String day = item.substring(item.length() - 2);
                        String nth = item.substring(0, item.length() - 2);
                        m[i] = e(dayIndex(day));
                        n[i] = nth.isEmpty() ? 0 : Integer.parseInt(nth.replace("+", ""));
                    }
                    break;
                }
                case "BYMONTHDAY": {
                    String[] items = value.split(",");
                    q = items.length;
                    p = new int[q];
                    for (int i = 0; i < q; i++) {
                        p[i] = Integer.parseInt(items[i]);
                    }
                    break;
                }
                case "BYMONTH":
                    // Only the count of BYMONTH values is kept here; the library's EventRecurrence
                    // keeps the months themselves.
                    w = value.split(",").length;
                    break;
                default:
                    break;
            }
        }
    }

    private static int dayIndex(String day) {
        for (int i = 0; i < DAYS.length; i++) {
            if (DAYS[i].equals(day)) {
                return i;
            }
        }
        throw new IllegalArgumentException("bad day: " + day);
    }

    @Override
    public String toString() {
        // Writes only FREQ, UNTIL, COUNT, INTERVAL and BYDAY, so any WKST, BYMONTHDAY or BYMONTH
        // that d parsed is lost on the way out; the library's EventRecurrence writes those parts
        // as well.
        StringBuilder s = new StringBuilder("FREQ=").append(FREQS[b]);
        if (c != null) {
            s.append(";UNTIL=").append(c);
        }
        if (d > 0) {
            s.append(";COUNT=").append(d);
        }
        if (e > 1) {
            s.append(";INTERVAL=").append(e);
        }
        if (o > 0) {
            s.append(";BYDAY=");
            for (int i = 0; i < o; i++) {
                if (i > 0) {
                    s.append(',');
                }
                if (n[i] != 0) {
                    s.append(n[i]);
                }
                s.append(DAYS[Integer.numberOfTrailingZeros(m[i]) - 16]);
            }
        }
        return s.toString();
    }
}
