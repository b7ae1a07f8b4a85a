/*
 * Receives the outcome of a push registration and writes one line to the app log under the "push"
 * tag for either result.
 */
package language;

import com.pushwoosh.exception.PushwooshException;
import com.pushwoosh.function.Callback;
import com.pushwoosh.function.Result;

import app.logging.AppLogger;

/** Logs how the push registration started by LanguageHelper.registerPush ended. */
public final class PushRegistrationCallback implements Callback<Object, PushwooshException> {
    @Override
    public void process(Result<Object, PushwooshException> result) {
        // Success logs the returned data; failure logs its exception so the log keeps the cause.
        if (result.isSuccess()) {
            AppLogger.log("push", "Registered for push notifications: " + result.getData());
        } else {
            AppLogger.logErrorWithThrowable("push", "Push registration failed", result.getException());
        }
    }
}
