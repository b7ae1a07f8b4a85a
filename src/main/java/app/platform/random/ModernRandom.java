/*
 * Supplies a random source per thread: each call returns the calling thread's own
 * ThreadLocalRandom.
 */
package app.platform.random;

import app.random.AbstractRandom;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Draws from the calling thread's ThreadLocalRandom.
 */
public final class ModernRandom extends AbstractRandom {
    @Override
    public Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
