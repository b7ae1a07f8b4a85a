package app.databinding2;

import android.view.View;

public abstract class SheetItemHolderBinding extends androidx.databinding.ViewDataBinding  {
    /**
     * Set in a static block, so it is not a compile-time constant.
     */
    public static final int DEFAULT_VALUE;
    public final ItemTextBindingBase content;

    static {
        DEFAULT_VALUE = 0;
    }

    public SheetItemHolderBinding(Object component, View root, ItemTextBindingBase content) {
        super(component, root, 1);
        this.content = content;
    }
}
