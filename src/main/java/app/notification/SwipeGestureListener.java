/*
 * Reports upward flings to a dismiss listener and passes confirmed single taps on to the target
 * view. onFling reaches the listener by casting itself to SwipeCardGestureListener, so instances
 * are expected to be that subclass.
 */
package app.notification;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final View targetView;

    public SwipeGestureListener(final View targetView) {
        this.targetView = targetView;
    }

    @Override
    public final boolean onFling(final MotionEvent motionEvent, final MotionEvent motionEvent2, final float velocityX, final float velocityY) {
        final float verticalDistance = Math.abs(motionEvent.getY() - motionEvent2.getY());
        final float horizontalDistance = Math.abs(motionEvent.getX() - motionEvent2.getX());
        // Only counts mostly vertical flings that end above their start; for example, y going from
        // 500 to 200 with an x shift of 50 gives 300 > 50, an upward swipe.
        if (verticalDistance > horizontalDistance && motionEvent.getY() > motionEvent2.getY()) {
            final OnSwipeDismissListener owner = ((SwipeCardGestureListener) this).owner.stateHolder;
            if (owner != null) {
                owner.onSwipedAway();
            }
        }
        // Returns false even after notifying, so the fling is reported as not consumed.
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(final MotionEvent motionEvent) {
        this.targetView.onTouchEvent(motionEvent);
        return super.onSingleTapConfirmed(motionEvent);
    }

    @Override
    public final boolean onSingleTapUp(final MotionEvent motionEvent) {
        return false;
    }
}
