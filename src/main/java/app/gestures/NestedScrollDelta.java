/*
 * Two methods that map long values; the second also takes an int source.
 */
package app.gestures;

public interface NestedScrollDelta {
    long applyDelta(long f);

    public long applySourceDelta(int source, long delta);

}
