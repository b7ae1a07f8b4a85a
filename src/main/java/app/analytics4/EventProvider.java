/*
 * Declares a single method that produces a PostHogEvent on each call.
 */
package app.analytics4;

import com.posthog.PostHogEvent;

public interface EventProvider {
    PostHogEvent run();
}
