/*
 * Handles the cycle boundaries of a SpinnerDrawable's repeating animator. On each repeat it
 * settles the ring at the end of the cycle and saves that position in the shared SpinnerState. It
 * also moves on to the next palette color, then either finishes a restart or advances the rotation
 * offset.
 */
package app.ui.spinner;

import android.animation.Animator;

/**
 * implements a custom rotation listener
 */
public final class RingAnimatorListener implements Animator.AnimatorListener {

	//=================================================================================================================
	//== Variables, constructor
	//=================================================================================================================
	public final SpinnerDrawable drawable;
	public final SpinnerDrawable.SpinnerState spinnerState;

	public RingAnimatorListener(SpinnerDrawable spinnerDrawable, SpinnerDrawable.SpinnerState spinnerState) {
		this.drawable = spinnerDrawable;
		this.spinnerState = spinnerState;
	}

	//=================================================================================================================
	//== Methods
	//=================================================================================================================

	@Override
	public final void onAnimationCancel(Animator animator) {
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
	}

	@Override
	public final void onAnimationRepeat(Animator animator) {
		// shown is true, so updateRing does not skip interpolation 1.0, and the cycle's end values
		// are written before they are saved.
		this.drawable.updateRing(1.0f, this.spinnerState, true);
		SpinnerDrawable.SpinnerState state = this.spinnerState;
		state.previousStartTrim = state.startTrim;
		state.previousEndTrim = state.endTrim;
		state.previousRotation = state.arrowRotation;
		SpinnerDrawable.SpinnerState indexState = this.spinnerState;
		// Wraps through the palette: with three colors, index 2 becomes 0; a one-color palette
		// stays at 0.
		int nextColorIndex = (indexState.colorIndex + 1) % indexState.colors.length;
		SpinnerDrawable.SpinnerState colorState = this.spinnerState;
		colorState.colorIndex = nextColorIndex;
		colorState.currentColor = colorState.colors[nextColorIndex];
		// start sets this flag when an arc was still visible; the short restart cycle ends here,
		// and the animator starts again at the full 1332 ms.
		if (this.drawable.restarting) {
			this.drawable.restarting = false;
			animator.cancel();
			animator.setDuration(1332L);
			animator.start();
			if (this.spinnerState.arrowShown) {
				this.spinnerState.arrowShown = false;
			}
		} else {
			SpinnerDrawable spinnerDrawable = this.drawable;
			// updateRing adds this offset before multiplying by 216, so each completed cycle turns
			// the ring 216 degrees further.
			spinnerDrawable.rotationOffset += 1.0f;
		}
	}

	@Override
	public final void onAnimationStart(Animator animator) {
		this.drawable.rotationOffset = 0.0f;
	}
}
