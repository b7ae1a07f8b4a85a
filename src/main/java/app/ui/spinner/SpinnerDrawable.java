/*
 * Draws an animated ring spinner. One ValueAnimator runs from 0 to 1 forever:
 * RingAnimatorUpdateListener turns each value into trims, rotation and color, and
 * RingAnimatorListener moves the state on at each repeat. All three share one SpinnerState, which
 * draw reads to size the ring and place the arc. start begins either a 1332 ms cycle from an empty
 * arc or, if an arc is still visible, a 666 ms restart cycle marked by restarting; stop cancels
 * the animator and resets the state to zero.
 */
package app.ui.spinner;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public final class SpinnerDrawable extends Drawable implements Animatable
{
	//=================================================================================================================
	//== Variables, constructor, inner-type declarations
	//=================================================================================================================
	static final int ALPHA = 255;
	private static final int ANIMATION_DURATION = 1332;
	static final float ARROW_SIZE = 1.0f;
	private static final float CENTER_RADIUS = 5.0f;
	private static final float COLOR_CHANGE_OFFSET = 0.75f;
	/**
	 * One-entry palette, so colorIndex stays 0 and a color is blended only with itself until
	 * colors is replaced.
	 */
	public static final int[] defaultColors = {-16777216};

	public static final FastOutSlowInInterpolator trimInterpolator = new FastOutSlowInInterpolator();
	public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
	private static final float STROKE_WIDTH = 2.5f;
	public final ValueAnimator animator;
	public float rotation;
	/**
	 * True only during the short restart cycle begun by start; RingAnimatorListener clears it at
	 * the next repeat.
	 */
	public boolean restarting;
	/**
	 * Counts the normal cycles completed since the animator last started; onAnimationStart resets
	 * it to 0.
	 */
	public float rotationOffset;
	public final SpinnerState state;

	//=================================================================================================================
	//== Methods
	//=================================================================================================================
	public static void interpolateColor(float fraction, SpinnerState state)
	{
		// The palette color holds until 0.75 of the cycle; over the last quarter, each ARGB
		// channel moves linearly toward the next color. For example, fraction 0.875 gives a
		// modifier of 0.5, so a red channel going from 0 to 200 becomes 0 + (int)(0.5 * 200) =
		// 100.
		int nextIndex = state.colorIndex + 1;    //wrap
		if(fraction > COLOR_CHANGE_OFFSET)
		{
			float colorModifier = (fraction - COLOR_CHANGE_OFFSET) / (1 - COLOR_CHANGE_OFFSET);
			int currentColor = state.colors[state.colorIndex];
			// The modulo wraps the index, so colorIndex 2 of 3 blends toward colors[0]; colors
			// must not be empty.
			int nextColor = state.colors[nextIndex %= state.colors.length];

			//split both colors into their ARGB channels
			int currentA = (currentColor >> 24) & 0x000000FF;
			int currentR = (currentColor >> 16) & 0x000000FF;
			int currentG = (currentColor >> 8) & 0x000000FF;
			int currentB = currentColor & 0x000000FF;
			int nextA = (nextColor >> 24) & 0x000000FF;
			int nextR = (nextColor >> 16) & 0x000000FF;
			int nextG = (nextColor >> 8) & 0x000000FF;
			int nextB = nextColor & 0x000000FF;
			//interpolate each channel between the current color and the next color
			int colorModifier_proprietaryCharacteristic = currentA + ((int) (colorModifier * (nextA - currentA)));
			int colorModifier_proprietaryCharacteristic_r = currentR + ((int) (colorModifier * (nextR - currentR)));
			int colorModifier_proprietaryCharacteristic_g = currentG + ((int) (colorModifier * (nextG - currentG)));
			int colorModifier_proprietaryCharacteristic_b = currentB + ((int) (colorModifier * (nextB - currentB)));

			state.currentColor = (colorModifier_proprietaryCharacteristic) << 24 |
					(colorModifier_proprietaryCharacteristic_r) << 16 |
					(colorModifier_proprietaryCharacteristic_g) << 8 |
					(colorModifier_proprietaryCharacteristic_b);
		}
		else
		{
			state.currentColor = state.colors[state.colorIndex];
		}
	}


	public SpinnerDrawable(Context context) {
		context.getClass();
		context.getResources();
		SpinnerState spinnerState = new SpinnerState();
		this.state = spinnerState;
		int[] colors = defaultColors;
		spinnerState.colors = colors;
		spinnerState.colorIndex = 0;
		spinnerState.currentColor = colors[0];
		// This overrides the 5.0 width that SpinnerState sets in its constructor, so the state and
		// the paint agree on 2.5.
		spinnerState.strokeWidth = STROKE_WIDTH;
		spinnerState.paint.setStrokeWidth(STROKE_WIDTH);
		invalidateSelf();

		//spinner animator
		ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
		animator.addUpdateListener(new RingAnimatorUpdateListener(this, spinnerState));
		// -1 is ValueAnimator.INFINITE, so only cancel stops the cycles, and each boundary reaches
		// onAnimationRepeat.
		animator.setRepeatCount(-1);
		animator.setRepeatMode(ValueAnimator.RESTART);
		animator.setInterpolator(linearInterpolator);
		// Both listeners get the same SpinnerState as this.state, so their writes are what draw
		// reads.
		animator.addListener(new RingAnimatorListener(this, spinnerState));
		this.animator = animator;
	}


	@Override
	public final int getAlpha() {
		return this.state.alpha;
	}


	@Override
	public final int getOpacity() {
		// -3 is PixelFormat.TRANSLUCENT.
		return -3;
	}

	@Override
	public final boolean isRunning() {
		return this.animator.isRunning();
	}


	@Override
	public final void setAlpha(int i) {
		this.state.alpha = i;
		invalidateSelf();
	}

	@Override
	public final void setColorFilter(ColorFilter colorFilter) {
		this.state.paint.setColorFilter(colorFilter);
		invalidateSelf();
	}

	@Override
	// From Animatable
	public final void start() {
		// Cancelling first allows start while the animator is running; the trims are then saved so
		// the next cycle animates from what is on screen.
		this.animator.cancel();
		SpinnerState spinnerState = this.state;
		float startTrim = spinnerState.startTrim;
		spinnerState.previousStartTrim = startTrim;
		float endTrim = spinnerState.endTrim;
		spinnerState.previousEndTrim = endTrim;
		spinnerState.previousRotation = spinnerState.arrowRotation;
		// A visible arc, where start and end differ, shrinks away in a 666 ms restart cycle
		// instead of jumping back to zero.
		if (endTrim != startTrim) {
			this.restarting = true;
			this.animator.setDuration(666L);
			this.animator.start();
			return;
		}
		spinnerState.colorIndex = 0;
		spinnerState.currentColor = spinnerState.colors[0];
		spinnerState.previousStartTrim = 0.0f;
		spinnerState.previousEndTrim = 0.0f;
		spinnerState.previousRotation = 0.0f;
		spinnerState.startTrim = 0.0f;
		spinnerState.endTrim = 0.0f;
		spinnerState.arrowRotation = 0.0f;
		this.animator.setDuration(ANIMATION_DURATION);
		this.animator.start();
	}

	@Override
	// From Animatable
	public final void stop() {
		this.animator.cancel();
		this.rotation = 0.0f;
		SpinnerState spinnerState = this.state;
		if (spinnerState.arrowShown) {
			spinnerState.arrowShown = false;
		}
		spinnerState.colorIndex = 0;
		spinnerState.currentColor = spinnerState.colors[0];
		spinnerState.previousStartTrim = 0.0f;
		spinnerState.previousEndTrim = 0.0f;
		spinnerState.previousRotation = 0.0f;
		spinnerState.startTrim = 0.0f;
		spinnerState.endTrim = 0.0f;
		spinnerState.arrowRotation = 0.0f;
		invalidateSelf();
	}

	/**
	 * Mutable ring state shared by the drawable and both listeners. Trims and arrowRotation are
	 * fractions of a full turn that draw multiplies by 360, and the previous fields save them at
	 * the start of each cycle.
	 */
	public static final class SpinnerState {

		//== Variables, Constructor
		public final RectF bounds;
		public final Paint paint;
		public final Paint arrowPaint;
		// Paint used to draw the transparent center of the circle
		public final Paint circlePaint;
		public boolean arrowShown;
		public Path arrow;
		public float startTrim;
		public float endTrim;
		public float arrowRotation;
		public float strokeWidth;
		/**
		 * Not set in this code, so it stays 0 unless assigned, and then draw sizes the ring from
		 * the bounds.
		 */
		public float arrowScale;
		public float previousStartTrim;
		public float previousEndTrim;
		public float previousRotation;
		public int colorIndex;
		public int[] colors;
		public int alpha;
		public int currentColor;
		public final float arrowSize;

		//== Constructor
		public SpinnerState() {
			this.bounds = new RectF();
			this.paint = new Paint();
			this.arrowPaint = new Paint();
			this.circlePaint = new Paint();
			this.startTrim = 0.0f;
			this.endTrim = 0.0f;
			this.arrowRotation = 0.0f;
			this.strokeWidth = SpinnerDrawable.CENTER_RADIUS;
			this.arrowSize = SpinnerDrawable.ARROW_SIZE;
			this.alpha = SpinnerDrawable.ALPHA;
			this.paint.setStrokeCap(Paint.Cap.SQUARE);
			this.paint.setAntiAlias(true);
			this.paint.setStyle(Paint.Style.STROKE);
			this.arrowPaint.setStyle(Paint.Style.FILL);
			this.arrowPaint.setAntiAlias(true);
			this.circlePaint.setColor(0);
		}
	}

	/**
	 * Has two modes: during a restart the arc shrinks toward its previous end, and otherwise it
	 * grows and then shrinks over the cycle. Interpolation 1.0 is skipped unless shown is true, so
	 * only the repeat listener's forced call writes the final values.
	 */
	public final void updateRing(float interpolation, SpinnerState params, boolean shown) {

		if (this.restarting)
		{
			interpolateColor(interpolation, params);

			float startingTrim = 1 * 0.80f;	//constant
			// For example, previousRotation 0.5 gives floor(0.5 / 0.8) + 1 = 1, so arrowRotation
			// runs from 0.5 to 1 during the restart.
			startingTrim = (float) (Math.floor(params.previousRotation / startingTrim) + 1);

			// shrink the arc from its previous start towards its previous end
			params.startTrim = params.previousStartTrim + (params.previousEndTrim - 0.01f - params.previousStartTrim) * interpolation;
			// The end stays fixed, so the arc closes to 0.01 of a turn at interpolation 1; with
			// start 0.1 and end 0.6, interpolation 0.5 gives a startTrim of 0.345.
			params.endTrim = params.previousEndTrim;

			// rotate on to the next full step
			float animatedValue = (startingTrim - params.previousRotation) * interpolation + params.previousRotation;
			params.arrowRotation = animatedValue;

		}
		else if (interpolation != 1.0f || shown)
		{
			float previousRotation = params.previousRotation;
			FastOutSlowInInterpolator interpolator = trimInterpolator;
			float startTrim;
			float endTrim;
			if (interpolation < 0.5f)
			{
				// first half: the end of the arc moves ahead
				startTrim = params.previousStartTrim;
				// At interpolation 0 the arc is 0.01 of a turn, and it grows toward 0.80 as the
				// first half ends.
				endTrim = interpolator.getInterpolation(interpolation / 0.5f) * 0.79f + 0.01f + startTrim;
			}
			else
			{
				// second half: the start of the arc follows
				endTrim = params.previousStartTrim + 0.79f;
				// The end holds at previousStartTrim + 0.79 while the start closes in, until the
				// arc is 0.01 again at interpolation 1.
				startTrim = endTrim - ((1.0f - interpolator.getInterpolation((interpolation - 0.5f) / 0.5f)) * 0.79f + 0.01f);
			}

			// arrowRotation gains about 0.21 of a turn per cycle on top of the saved
			// previousRotation.
			float animatedValue = 0.20999998f * interpolation + previousRotation;
			// For example, in the second cycle (rotationOffset 1), interpolation 0.5 gives 1.5 *
			// 216 = 324 degrees.
			float groupRotation = (interpolation + this.rotationOffset) * 216.0f;

			params.startTrim = startTrim;
			params.endTrim = endTrim;
			params.arrowRotation = animatedValue;
			this.rotation = groupRotation;
		}
	}

	@Override
	public final void draw(Canvas canvas) {
		Rect bounds = getBounds();
		canvas.save();
		canvas.rotate(this.rotation, bounds.exactCenterX(), bounds.exactCenterY());
		SpinnerState params = this.state;
		RectF rectF = params.bounds;
		float f = params.arrowScale;

		float radius = (f * ((float) 1)) + (params.strokeWidth / 2.0f);
		float arrowSize = 1 * params.arrowSize;
		// For example, bounds of 100 by 80 with stroke 2.5 give a radius of 40 - 1.25 = 38.75,
		// which keeps the stroke inside the shorter side.
		if (f <= 0.0f) {
			float strokeWidth_half = params.strokeWidth / 2.0f;
			// the arrow has no width, so only the stroke is kept inside the bounds
			radius = (Math.min(bounds.width(), bounds.height()) / 2.0f) - Math.max((0 * arrowSize) / 2.0f, strokeWidth_half);
		}

		rectF.set(bounds.centerX() - radius, bounds.centerY() - radius, bounds.centerX() + radius, bounds.centerY() + radius);
		// Angles are in degrees: startTrim 0.1 with arrowRotation 0.21 starts the arc at 0.31 *
		// 360 = 111.6.
		float startTrim_before = (params.startTrim + params.arrowRotation) * 360.0f;
		float endTrim_before = (params.endTrim + params.arrowRotation) * 360.0f;
		float delta_before = endTrim_before - startTrim_before;

		Paint ringPaint = params.paint;
		ringPaint.setColor(params.currentColor);
		ringPaint.setAlpha(params.alpha);

		float inset = params.strokeWidth / 2.0f;
		// The center circle is drawn inset by half a stroke, then the inset is undone so the arc
		// uses the original rectangle.
		rectF.inset(inset, inset);
		canvas.drawCircle(rectF.centerX(), rectF.centerY(), rectF.width() / 2.0f, params.circlePaint);

		float inset_a = -inset;
		rectF.inset(inset_a, inset_a);
		canvas.drawArc(rectF, startTrim_before, delta_before, false, ringPaint);
		if (params.arrowShown) {
			Path arrowPath = params.arrow;
			if (arrowPath == null) {
				params.arrow = new Path();
				params.arrow.setFillType(Path.FillType.EVEN_ODD);
			} else {
				arrowPath.reset();
			}
			float arcRadius = (Math.min(rectF.width(), rectF.height()) / 2.0f) * 1;
			float width = ((float) 0) * arrowSize;
			params.arrow.moveTo(0.0f, 0.0f);
			params.arrow.lineTo(width, 0.0f);
			params.arrow.lineTo((width / 2.0f), width);
			params.arrow.offset((rectF.centerX() + arcRadius) - (width / 2.0f), rectF.centerY() + (params.strokeWidth / 2.0f));
			params.arrow.close();
			Paint arrowFillPaint = params.arrowPaint;
			arrowFillPaint.setColor(params.currentColor);
			arrowFillPaint.setAlpha(params.alpha);
			canvas.save();
			// Turns the arrow to the angle where the arc ends.
			canvas.rotate(startTrim_before + delta_before, rectF.centerX(), rectF.centerY());
			canvas.drawPath(params.arrow, arrowFillPaint);
			canvas.restore();
		}
		canvas.restore();
	}
}
