// Stand-in for SublimePicker's SublimeOptions (library not served): the picker's settings, field names as the app reads them.
package com.appeaser.sublimepickerlibrary.helpers;

import android.os.Parcel;
import android.os.Parcelable;

import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

public class SublimeOptions implements Parcelable {

    public enum Picker { INVALID, DATE_PICKER, TIME_PICKER, REPEAT_OPTION_PICKER }

    /**
     * Nothing in this stub throws this exception, as its public fields are set with no checks; the
     * library's options check their settings and throw it when they do not fit together.
     */
    public static class InvalidOptionsException extends RuntimeException {
        public InvalidOptionsException(String message) {
            super(message);
        }
    }

    /** Display flags: 1 date, 2 time, 4 repeat. */
    public int a = 3;
    /** Start year, month, day; end year, month, day; -1 when unset. */
    public int b = -1, c = -1, d = -1, e = -1, f = -1, g = -1;
    /** Hour and minute, -1 when unset. */
    public int h = -1, i = -1;
    /** Min and max date, Long.MIN_VALUE when unset. */
    public long j = Long.MIN_VALUE, k = Long.MIN_VALUE;
    /** Animate layout changes. */
    public boolean l = true;
    /** 24-hour view. */
    public boolean m;
    public SublimeRecurrencePicker.RecurrenceOption n = SublimeRecurrencePicker.RecurrenceOption.DOES_NOT_REPEAT;
    public String o;
    /** Date range allowed. */
    public boolean p;
    public Picker q = Picker.DATE_PICKER;

    public SublimeOptions() {
    }

    protected SublimeOptions(Parcel in) {
        a = in.readInt();
        b = in.readInt();
        c = in.readInt();
        d = in.readInt();
        e = in.readInt();
        f = in.readInt();
        g = in.readInt();
        h = in.readInt();
        i = in.readInt();
        j = in.readLong();
        k = in.readLong();
        l = in.readByte() != 0;
        m = in.readByte() != 0;
        n = SublimeRecurrencePicker.RecurrenceOption.valueOf(in.readString());
        o = in.readString();
        p = in.readByte() != 0;
        q = Picker.valueOf(in.readString());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(a);
        out.writeInt(b);
        out.writeInt(c);
        out.writeInt(d);
        out.writeInt(e);
        out.writeInt(f);
        out.writeInt(g);
        out.writeInt(h);
        out.writeInt(i);
        out.writeLong(j);
        out.writeLong(k);
        out.writeByte((byte) (l ? 1 : 0));
        out.writeByte((byte) (m ? 1 : 0));
        out.writeString(n.name());
        out.writeString(o);
        out.writeByte((byte) (p ? 1 : 0));
        out.writeString(q.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SublimeOptions> CREATOR = new Creator<SublimeOptions>() {
        @Override
        public SublimeOptions createFromParcel(Parcel in) {
            return new SublimeOptions(in);
        }

        @Override
        public SublimeOptions[] newArray(int size) {
            return new SublimeOptions[size];
        }
    };
}
