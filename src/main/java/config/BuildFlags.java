package config;

/** Switches fixed when the app is built. */
public final class BuildFlags {
    private BuildFlags() {
    }

    /** Map styles come from the app's own style server, not the map maker's stock styles. */
    public static boolean useMapboxStyles() {
        return false;
    }
}
