/*
 * Single-method callback that takes one float value per call.
 */
package app.gestures;

public interface DeltaConsumer {
    void consume(float f);
}
