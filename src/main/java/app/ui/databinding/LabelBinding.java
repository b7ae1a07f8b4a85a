/*
 * Holds one TextView of a label layout as a final field; ViewDataBinding gets 0 observed fields.
 */
package app.ui.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

public abstract class LabelBinding extends ViewDataBinding {

    public final android.widget.TextView textView;

    public LabelBinding(Object bindingComponent, View root, android.widget.TextView textView) {
        super(bindingComponent, root, 0);
        this.textView = textView;
    }
}
