package app.platform;

/**
 * The platform's implementations, created once when the class is first used.
 */
public final class PlatformSupport {
    public static final PlatformSupport instance = new PlatformSupport();

    private PlatformSupport() {
    }
}
