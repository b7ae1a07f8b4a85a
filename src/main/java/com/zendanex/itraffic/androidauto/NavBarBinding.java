/*
 * Keeps direct references to the nav bar's close button, arrival-time text and trip summary, so
 * callers can set them without looking them up. The binding owns no variables: invalidateAll marks
 * it dirty and schedules a rebind, and executeBindings only clears the flag, so hasPendingBindings
 * turns false after the next pass.
 */
package com.zendanex.itraffic.androidauto;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zendanex.itraffic.R;

/**
 * Binding of android_auto_nav_bar: the close button, the arrival time and the trip summary shown
 * on the phone while the car drives the navigation.
 */
public class NavBarBinding extends ViewDataBinding {
    public final ImageView closeNav;
    public final TextView etaText;
    public final TextView tripSummary;

    public long mDirtyFlags;

    public NavBarBinding(Object bindingComponent, View root, ImageView closeNav, TextView etaText, TextView tripSummary) {
        super(bindingComponent, root, 0);
        this.closeNav = closeNav;
        this.etaText = etaText;
        this.tripSummary = tripSummary;
    }

    /** Finds the nav bar's views under an inflated android_auto_nav_bar root. */
    public static NavBarBinding bind(View root) {
        // Each view is cast to its widget type, so an id on a view of another type throws
        // ClassCastException. A missing id leaves that field null.
        return new NavBarBinding(null, root,
                (ImageView) root.findViewById(R.id.close_nav),
                (TextView) root.findViewById(R.id.eta_text),
                (TextView) root.findViewById(R.id.trip_summary));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Uses the same lock as invalidateAll, so this reset and a concurrent invalidation happen
        // one after the other.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
