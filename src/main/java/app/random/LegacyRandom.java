package app.random;

import java.util.Random;

/**
 * Keeps one java.util.Random per thread, for platforms whose ThreadLocalRandom can't be trusted.
 */
public final class LegacyRandom extends AbstractRandom {
    private final ThreadLocal<Random> implStorage = new ThreadLocal<Random>() {
        @Override
        protected Random initialValue() {
            return new Random();
        }
    };

    @Override
    public Random getRandom() {
        return implStorage.get();
    }
}
