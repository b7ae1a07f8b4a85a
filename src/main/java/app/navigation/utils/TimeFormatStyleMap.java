/*
 * Builds a lookup array indexed by TimeFormatStyle ordinal that maps FULL, MEDIUM and SHORT to 1,
 * 2 and 3 for switch dispatch.
 */
package app.navigation.utils;

import com.zendanex.msgnavigationservices.Utils.TimeFormatStyle;

/**
 * Switch lookup table for {@link TimeFormatStyle} constants.
 */
public final class TimeFormatStyleMap {
    public static final int[] $SwitchMap$com$qmic$msgnavigationservices$Utils$TimeFormatStyle;

    static {
        int[] cases = new int[TimeFormatStyle.values().length];
        // Each entry is guarded separately, so a missing constant leaves only its own slot at 0.
        try {
            cases[TimeFormatStyle.FULL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[TimeFormatStyle.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[TimeFormatStyle.SHORT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$qmic$msgnavigationservices$Utils$TimeFormatStyle = cases;
    }
}
