/*
 * A Material card whose touch handling is handed entirely to the GestureDetector set through
 * setGestureDetector, returning the detector's result. That setter must run before the first
 * touch, because onTouchEvent calls the field with no null check.
 */
package com.zendanex.itraffic.navigationnotification.newui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.material.card.MaterialCardView;

public class SwippeableCardView extends MaterialCardView {

    public GestureDetector gestureDetector;

    public SwippeableCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }
}
