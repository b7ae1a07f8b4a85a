package app.databinding2;

import android.view.View;

import M1.g_2;

public abstract class ViewBindingBase extends g_2 {

    /**
     * Forwards all three arguments to super unchanged and in the same order.
     */
    public ViewBindingBase(View _root, int _localFieldCount, Object _bindingComponent) {
        super(_root, _localFieldCount, _bindingComponent);
    }
}
