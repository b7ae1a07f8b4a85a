/*
 * Abstract binding whose content is either an included ItemTextBindingBase or a plain
 * RelativeLayout, kept in one Object field. The included form registers one local field and the
 * plain form none.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

public abstract class RelativeSheetBinding extends androidx.databinding.ViewDataBinding  {
    public final Object contentView;

    public RelativeSheetBinding(Object component, View root, ItemTextBindingBase contentView) {
        super(component, root, 1);
        this.contentView = contentView;
    }

    public RelativeSheetBinding(Object component, View root, RelativeLayout contentView) {
        super(component, root, 0);
        this.contentView = contentView;
    }
}
