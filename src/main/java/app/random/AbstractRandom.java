/*
 * Adapts the java.util.Random from getRandom to RandomSource.
 */
package app.random;

import java.util.Random;

public abstract class AbstractRandom extends RandomSource {
    public abstract Random getRandom();

    @Override
    public final int nextBits(int bitCount) {
        // Masks to zero when bitCount is 0; for 5, returns nextInt's top 5 bits.
        return (-bitCount >> 31) & (getRandom().nextInt() >>> (32 - bitCount));
    }

    @Override
    public final int nextInt() {
        return getRandom().nextInt();
    }
}
