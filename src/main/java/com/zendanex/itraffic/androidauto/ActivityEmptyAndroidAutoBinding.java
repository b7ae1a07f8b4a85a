/*
 * Holds the views of the empty Android Auto screen: inflate builds the layout, binds the included
 * nav bar through NavBarBinding.bind and keeps the spacer view. The binding has no variables and
 * no observed fields, so the dirty-flag methods only track whether a rebind is pending.
 */
package com.zendanex.itraffic.androidauto;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zendanex.itraffic.R;

/**
 * Binding of activity_empty_android_auto: the included nav bar and the spacer kept clear of the
 * system navigation bar.
 */
public class ActivityEmptyAndroidAutoBinding extends ViewDataBinding {
    public final NavBarBinding navBar;
    public final View navigationBarSpacer;

    public long mDirtyFlags;

    public ActivityEmptyAndroidAutoBinding(Object bindingComponent, View root, NavBarBinding navBar, View navigationBarSpacer) {
        super(bindingComponent, root, 1);
        this.navBar = navBar;
        this.navigationBarSpacer = navigationBarSpacer;
    }

    public static ActivityEmptyAndroidAutoBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root gets no parent layout params. The layout must
        // contain nav_bar, because a null view would fail inside NavBarBinding.bind.
        View root = inflater.inflate(R.layout.activity_empty_android_auto, null, false);
        return new ActivityEmptyAndroidAutoBinding(null, root,
                NavBarBinding.bind(root.findViewById(R.id.nav_bar)),
                root.findViewById(R.id.navigation_bar_spacer));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // -1 sets every bit, which marks all bindings dirty until executeBindings clears them.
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
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
