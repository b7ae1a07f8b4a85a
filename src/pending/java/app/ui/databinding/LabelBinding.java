package app.ui.databinding;

import app.databinding.DataBindingBase;

import android.view.View;

public abstract class LabelBinding extends DataBindingBase {

    public final android.widget.TextView textView;

    /**
     * The base gets root, 0 and the component. The text view is stored unchanged.
     */
    public LabelBinding(Object bindingComponent, View root, android.widget.TextView textView) {
        super(root, 0, bindingComponent);
        this.textView = textView;
    }
}
