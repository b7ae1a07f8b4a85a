package ui.utils;

import android.os.Build;

/**
 * Device facts the date-time picker reads.
 */
public final class PickerUtils {

    public static final int apiLevel = Build.VERSION.SDK_INT;

    private PickerUtils() {
    }
}
