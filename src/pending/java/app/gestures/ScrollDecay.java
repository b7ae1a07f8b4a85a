/*
 * Gives a default animation spec and a default computeDelta through a companion with one shared
 * spec and an implementation that overrides nothing.
 */
package app.gestures;

import I.i0_2;

public interface ScrollDecay {

    Companion COMPANION = Companion.INSTANCE;

    public static final class Companion {
        public static final Companion INSTANCE;

        public static final i0_2 defaultSpec;

        public static final ScrollDecay defaultDecay;

        static {
            INSTANCE = new Companion();
            defaultSpec = I.l.b(0.0F, null, 7);
            defaultDecay = new ScrollDecay() {
            };
        }
    }

    default I.k_2<Float> getAnimationSpec() {
        return Companion.defaultSpec;
    }

    default float computeDelta(float deltaToGo, float offsetFromBound, float minLimit) {
        float limit = 0.0f;
        float relativeTarget = offsetFromBound + deltaToGo;
        // Nonzero only when moving forward ends past minLimit or moving backward ends at or below
        // it. Returns whichever of deltaToGo and the overshoot is smaller in size, with ties going
        // to the overshoot. Example: deltaToGo 10, offset 0, minLimit 4 gives 6. deltaToGo -5,
        // offset 2, minLimit 0 gives -3. deltaToGo 10, offset -20, minLimit 4 gives 0.
        if ((deltaToGo < limit || relativeTarget > minLimit) && (deltaToGo >= limit || relativeTarget <= minLimit)) {
            float delta = relativeTarget - minLimit;
            if (Math.abs(deltaToGo) >= Math.abs(delta)) {
                return delta;
            }
            return deltaToGo;
        }
        return 0.0f;
    }
}
