/*
 * Abstract binding holding one included SearchBoxLayoutBinding as content and registering one
 * local field with its base class.
 */
package app.databinding2;

import android.view.View;

public abstract class SheetHolderBinding extends androidx.databinding.ViewDataBinding  {
    public final SearchBoxLayoutBinding content;

    public SheetHolderBinding(Object component, View root, SearchBoxLayoutBinding content) {
        super(component, root, 1);
        this.content = content;
    }
}
