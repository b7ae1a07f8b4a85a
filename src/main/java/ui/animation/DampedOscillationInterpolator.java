/*
 * Curve 1 - e^(-t/0.1)·cos(12t): it gives 0 at t = 0, then overshoots and oscillates before
 * settling near 1.
 */
package ui.animation;

import android.view.animation.Interpolator;

public final class DampedOscillationInterpolator implements Interpolator {
    @Override
    public final float getInterpolation(float input) {
        double exp = Math.pow(2.718281828459045, -input / 0.1);
        double decay = exp * -1.0;
        return (float) (Math.cos(12.0 * input) * decay + 1.0);
    }
}
