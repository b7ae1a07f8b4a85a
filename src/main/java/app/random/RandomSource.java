/*
 * Random-number abstraction. The shared DEFAULT instance forwards every call to one AbstractRandom
 * that is chosen at class load from the SDK version. The bounded nextInt is built on the
 * subclass's nextBits and nextInt.
 */
package app.random;

import app.platform.PlatformSupport;
import app.platform.random.ModernRandom;
import app.platform.sdk.SdkVersion;

import java.io.Serializable;

public abstract class RandomSource {
    public static final DefaultRandom DEFAULT = new DefaultRandom();

    public static final class DefaultRandom extends RandomSource implements Serializable {
        @Override
        public final int nextBits(int bitCount) {
            return IMPLEMENTATION.nextBits(bitCount);
        }

        @Override
        public final int nextInt() {
            return IMPLEMENTATION.nextInt();
        }

        @Override
        public final int nextInt(int from, int until) {
            return IMPLEMENTATION.nextInt(from, until);
        }
    }

    public abstract int nextBits(int bitCount);

    public abstract int nextInt();

    public static final AbstractRandom IMPLEMENTATION;

    static {
        // Reading PlatformSupport.instance initializes that class before SdkVersion.Holder is
        // read.
        PlatformSupport.instance.getClass();
        Integer sdkVersion = SdkVersion.Holder.value;
        // Versions below 34 use the legacy generator
        IMPLEMENTATION = sdkVersion != null && sdkVersion.intValue() < 34 ? new LegacyRandom() : new ModernRandom();
    }

    public int nextInt(int from, int until) {
        // An empty or reversed range throws; for example, nextInt(5, 5) fails.
        if (until <= from) {
            Integer fromValue = from;
            Integer toValue = until;
            throw new IllegalArgumentException(("Random range is empty: [" + fromValue + ", " + toValue +  ").").toString());
        }
        int range = until - from;
        // until - from overflows to a negative number when the span exceeds Integer.MAX_VALUE.
        // Integer.MIN_VALUE, a span of exactly 2^31, is still handled here.
        if (range > 0 || range == Integer.MIN_VALUE) {
            // Power-of-two ranges take the needed bits directly
            if (((-range) & range) == range) {
                // For range 8: -8 & 8 == 8, and numberOfLeadingZeros(8) is 28; 28 ^ 31 is 3 bits,
                // giving 0 to 7.
                return from + nextBits(Integer.numberOfLeadingZeros(range) ^ 31);
            }
            // Rejection sampling over nonnegative 31-bit candidates.
            int candidate = nextInt() >>> 1;
            while (true) {
                int m = candidate % range;
                // The sum goes negative only when the candidate lies in the incomplete last block
                // of size range; that candidate is redrawn so every remainder is equally likely.
                if (((range - 1) + (candidate - m)) < 0) {
                    candidate = nextInt() >>> 1;
                } else {
                    return from + m;
                }
            }
        } else {
            // For an overflowing span, full ints are drawn until one falls within [from, until).
            int n;
            do {
                n = nextInt();
            } while (from > n || n >= until);
            return n;
        }
    }
}
