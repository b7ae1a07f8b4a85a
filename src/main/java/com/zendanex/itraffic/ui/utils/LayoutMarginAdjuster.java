/*
 * Aligns the notifier's layout with its anchor view. It copies the anchor's left margin, sets the
 * other three margins to zero, matches the anchor's width and reapplies the params. Both views
 * must carry RelativeLayout.LayoutParams, or the casts throw.
 */
package com.zendanex.itraffic.ui.utils;

import android.widget.RelativeLayout;

public final class LayoutMarginAdjuster implements Runnable {
    public final CrowdReportNotifier owner;

    public LayoutMarginAdjuster(CrowdReportNotifier owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        RelativeLayout.LayoutParams anchorLayoutParams
                = (RelativeLayout.LayoutParams) owner.anchorRef.get()
                .getLayoutParams();

        RelativeLayout.LayoutParams notifierLayoutParams
                = (RelativeLayout.LayoutParams) owner.layout.getLayoutParams();

        notifierLayoutParams.setMargins(
                anchorLayoutParams.leftMargin,
                0,
                0,
                0);

        // getWidth is 0 until the anchor has been laid out, so the width is only useful when this
        // runs after layout.
        notifierLayoutParams.width = owner.anchorRef.get().getWidth();

        owner.layout.setLayoutParams(notifierLayoutParams);
    }
}
