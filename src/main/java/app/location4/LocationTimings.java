/*
 * Holds a shared five-second timeout, stored as 5000 milliseconds.
 */
package app.location4;

import java.util.concurrent.TimeUnit;

public final class LocationTimings {

    public static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(5);


}
