package app.databinding2;

import android.view.View;

import M1.g_2;

public abstract class IncludeBindingBase extends g_2 {
    public static final int includeIndex;

    static {
        // Fixed at 0.
        includeIndex = 0;
    }

    public final PersonalizationBaseBinding includedBinding;

    public IncludeBindingBase(Object _bindingComponent, View _root, PersonalizationBaseBinding includedBinding) {
        // Unlike the other bases, this one passes 1 to super, not 0.
        super(_root, 1, _bindingComponent);
        this.includedBinding = includedBinding;
    }
}
