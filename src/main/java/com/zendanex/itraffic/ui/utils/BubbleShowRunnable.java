/*
 * Builds the bubble's two-step collapse animation and starts it on the bubble's layout view, with
 * a BubbleAnimationListener handling its end. viewX, viewY, viewWidth and viewHeight of the bubble
 * must be set beforehand, as they fix the pivot.
 */
package com.zendanex.itraffic.ui.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * Runnable executed to show the bubble size change animation
 *
 */
public final class BubbleShowRunnable implements Runnable
{
    public final CrowdReportNotifier bubble;
    public final CrowdReportNotifier.Listener listener;

    public BubbleShowRunnable(CrowdReportNotifier bubble, CymeMexReportCallback listener)
    {
        this.bubble = bubble;
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        CrowdReportNotifier bubble = this.bubble;
        // first, xScale of 100% -> 100%, yScale of 100% -> 120%
        // then,  xScale of 100% -> 100%, yScale of 100% -> 0%
        float sX = 1.0f, eX = 1.0f, sY = 1.0f, eY = 1.2f, pX = bubble.viewX + bubble.viewWidth / 2, pY = bubble.viewY + bubble.viewHeight;
        Animation stretchAnimation = new ScaleAnimation(sX, eX, sY, eY, pX, pY);
        stretchAnimation.setStartOffset(0);
        stretchAnimation.setDuration(150);

        sY = 1.0f;
        eY = 0.0f;
        Animation collapseAnimation = new ScaleAnimation(sX, eX, sY, eY, pX, pY);
        // Begins as the 150 ms stretch ends and lasts 350 ms, so the bubble is gone after 500 ms.
        collapseAnimation.setStartOffset(150);
        collapseAnimation.setDuration(350);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(stretchAnimation);
        animationSet.addAnimation(collapseAnimation);
        // listener must be a CymeMexReportCallback or this cast throws.
        CymeMexReportCallback callback = (CymeMexReportCallback) listener;
        animationSet.setAnimationListener(new BubbleAnimationListener(bubble, callback));

        View layout = bubble.layout;
        layout.startAnimation(animationSet);
    }
}
