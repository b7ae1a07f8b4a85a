package app.checks;

import androidx.annotation.NonNull;

import androidx.core.util.Preconditions;

/**
 * Argument checks shared by the emoji helpers.
 */
public final class SyncLock {
    private SyncLock() {
    }

    /**
     * Returns reference, or throws NullPointerException with the message when it is null.
     */
    @NonNull
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }
}
