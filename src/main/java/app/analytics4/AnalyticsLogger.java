/*
 * Concatenates a message, the exception's string form and a separator character, then passes the
 * single resulting string to the PostHog logger.
 */
package app.analytics4;

import com.posthog.internal.PostHogLogger;

public final class AnalyticsLogger {

    public static void logMessage(String msg, Throwable exception, char separator, PostHogLogger consoleInLoggingFacade) {
        consoleInLoggingFacade.log(new StringBuilder(msg).append(exception).append(separator).toString());
    }
}
