package sync;

/**
 * Shared monitors of the QDS connection layer: the facade's command lock, the adapter's connection
 * state and its socket.
 */
public final class LockHolder {

    public static final LockHolder instance = new LockHolder();

    public final Object lock = new Object();

    public final Object stateLock = new Object();

    public final Object socketLock = new Object();

    private LockHolder() {
    }
}
