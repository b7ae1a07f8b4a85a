package app.platform.sdk;

import java.lang.reflect.Field;

/**
 * The Android SDK level, read by reflection so it also loads off Android.
 */
public final class SdkVersion {
    private SdkVersion() {
    }

    public static final class Holder {
        /**
         * SDK_INT when it can be read and is positive; null otherwise.
         */
        public static final Integer value = read();

        private static Integer read() {
            try {
                Field field = Class.forName("android.os.Build$VERSION").getField("SDK_INT");
                Object sdkInt = field.get(null);
                if (sdkInt instanceof Integer && (Integer) sdkInt > 0) {
                    return (Integer) sdkInt;
                }
            } catch (Throwable ignored) {
                // Not on Android, or the field can't be read: the level stays unknown.
            }
            return null;
        }
    }
}
