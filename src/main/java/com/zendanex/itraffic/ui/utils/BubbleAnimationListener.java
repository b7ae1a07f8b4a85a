/*
 * Reacts to the end of the bubble's collapse animation by posting a follow-up task onto the group
 * the bubble is attached to; start and repeat events are ignored.
 */
package com.zendanex.itraffic.ui.utils;

import app.navigation3.ViewPostTask;

import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * Listener to notify the animation's state to the bubble and the listener
 *
 */
public final class BubbleAnimationListener implements Animation.AnimationListener
{
    public final CrowdReportNotifier bubble;
    public final CrowdReportNotifier.Listener listener;

    public BubbleAnimationListener(CrowdReportNotifier bubble, CymeMexReportCallback listener)
    {
        this.bubble = bubble;
        this.listener = listener;
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        CrowdReportNotifier bubble = this.bubble;
        ViewGroup viewGroup = (ViewGroup) bubble.attachToGroup.get();
        if (null == viewGroup) {
            // viewGroup has been garbage collected, activity not available anymore
            return;
        }

        // Posting defers the task until this animation callback has returned; the cast always
        // holds because the constructor only accepts a CymeMexReportCallback.
        viewGroup.post(new ViewPostTask(this, viewGroup, (CymeMexReportCallback) listener, 1));
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }
}
