// Stands in for Pushwoosh's com.pushwoosh.notification.PushwooshNotificationManager (newer API, not in the served 4.12.2).
package com.pushwoosh.notification;

import com.pushwoosh.exception.PushwooshException;
import com.pushwoosh.function.Result;

public final class PushwooshNotificationManager {
    private PushwooshNotificationManager() {
    }

    /** Receives the outcome of the request made for the given id; the stand-in keeps nothing. */
    public static void d(String id, Result<Void, PushwooshException> result) {
    }
}
