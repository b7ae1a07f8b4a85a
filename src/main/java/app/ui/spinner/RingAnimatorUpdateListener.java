/*
 * Drives a SpinnerDrawable frame by frame. Each animated value sets the blended color and the new
 * trims and rotation in the shared SpinnerState, and then a redraw is requested.
 */
package app.ui.spinner;

import android.animation.ValueAnimator;

/**
 * implements custom animation update listener for the rotating ring
 */
public final class RingAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
	//=================================================================================================================
	//== Variables, constructor
	//=================================================================================================================
	public final SpinnerDrawable drawable;

	public final SpinnerDrawable.SpinnerState spinnerState;

	public RingAnimatorUpdateListener(SpinnerDrawable spinnerDrawable, SpinnerDrawable.SpinnerState spinnerState) {
		this.drawable = spinnerDrawable;
		this.spinnerState = spinnerState;
	}

	//=================================================================================================================
	//== Methods
	//=================================================================================================================

	@Override
	public final void onAnimationUpdate(ValueAnimator animator) {
		// The animator is built with ofFloat(0, 1) and a linear interpolator, so the value is the
		// cycle fraction and the Float cast holds.
		energyLevelRotation(((Float) animator.getAnimatedValue()).floatValue());
	}

	private void energyLevelRotation(float fraction) {
		// Throws NullPointerException at this point if drawable is null.
		this.drawable.getClass();
		SpinnerDrawable.interpolateColor(fraction, this.spinnerState);
		SpinnerDrawable spinnerDrawable = this.drawable;
		SpinnerDrawable.SpinnerState state = this.spinnerState;
		spinnerDrawable.updateRing(fraction, state, false);
		// Without this call, the new state would not be drawn until something else invalidates the
		// drawable.
		this.drawable.invalidateSelf();
	}
}
