package config;

import android.os.Build;

import java.io.File;

/** Switches fixed when the app is built. */
public final class BuildFlags {
    private BuildFlags() {
    }

    /** Map styles come from the app's own style server, not the map maker's stock styles. */
    public static boolean useMapboxStyles() {
        return false;
    }

    /** Debug-only tools stay off in the built app. */
    public static boolean isDebugBuild() {
        return false;
    }

    /** Where an su binary or the superuser app lives on a rooted device. */
    private static final String[] ROOT_PATHS = {
            "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};

    /** True when the system is built with test keys or an su binary is present. */
    public static boolean isDeviceRooted() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : ROOT_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** Map server keys are fetched; true leaves GeoServerKeysController without a retriever. */
    public static boolean isKeysRetrievalDisabled() {
        return false;
    }
}
