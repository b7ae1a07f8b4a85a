/*
 * Forwards a click to the notifier's listener and calls onDone only when the reference still
 * yields a listener; otherwise the click has no effect.
 */
package com.zendanex.itraffic.ui.utils;

import android.view.View;

/**
 * Delegates user clicks to the notifier's listener.
 */
public final class ClickDelegate implements View.OnClickListener {
    public final CrowdReportNotifier owner;

    public ClickDelegate(CrowdReportNotifier owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listenerRef.get() != null) {
            owner.listenerRef.get().onDone();
        }
    }
}
