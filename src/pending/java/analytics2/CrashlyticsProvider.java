/*
 * Gives access to a crash-reporting core fetched from the app component registry and forwards log
 * calls to it.
 */
package analytics2;

import com.google.firebase.crashlytics.internal.common.r_2;
import com.google.firebase.crashlytics.internal.common.w_2;

import components.AppComponents;

public final class CrashlyticsProvider {
    public final w_2 core;

    public CrashlyticsProvider(w_2 core) {
        this.core = core;
    }

    /**
     * Throws instead of returning null when the registry has no instance.
     */
    public static CrashlyticsProvider getInstance() {
        final AppComponents app = AppComponents.getDefault();
        final CrashlyticsProvider instance = app.get(CrashlyticsProvider.class);
        if (instance == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        return instance;
    }

    public final void log(final String category, final String message) {
        final w_2 handler = core;
        // Category and message are packed together with core into an r_2 object, which is handed
        // to core's o.a.a.
        final r_2 log = new r_2(handler, category, message);
        handler.o.a.a(log);
    }
}
