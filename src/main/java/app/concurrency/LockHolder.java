package app.concurrency;

/**
 * Shared monitors of the QDS model: its settings, its pending locations and the creation of the
 * single model instance.
 */
public final class LockHolder {

    public static final LockHolder INSTANCE = new LockHolder();

    public final Object settingsLock = new Object();

    public final Object locationsLock = new Object();

    public final Object instanceLock = new Object();

    private LockHolder() {
    }
}
