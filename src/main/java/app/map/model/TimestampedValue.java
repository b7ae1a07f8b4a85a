/*
 * Pairs a serializable value with a long timestamp in a serializable holder with final fields; the
 * code does not fix the timestamp's unit.
 */
package app.map.model;

import java.io.Serializable;

public final class TimestampedValue implements Serializable {
    public final long timestamp;
    public final Serializable value;

    public TimestampedValue(long timestamp, Serializable value) {
        this.timestamp = timestamp;
        this.value = value;
    }
}
