/*
 * One float-to-float mapping; ScrollScope.scroll hands an instance to its block.
 */
package app.gestures;

public interface ScrollSpeedConverter {
    float convert(float f);
}
