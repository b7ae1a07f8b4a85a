/*
 * Static helper that registers a LocaleChangeReceiver on the Application with the caller's
 * IntentFilter, which ties the registration to the application context rather than to any
 * activity.
 */
package app.receiver;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;

public final class ReceiverRegistrar {
    /**
     * Registers the receiver on the application as not exported.
     */
    public static void registerReceiver(Application app,
                                        LocaleChangeReceiver receiver,
                                        IntentFilter filter) {
        app.registerReceiver(
                receiver,
                filter,
                Context.RECEIVER_NOT_EXPORTED
        );
    }
}
