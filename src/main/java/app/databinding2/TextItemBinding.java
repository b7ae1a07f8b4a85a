package app.databinding2;

import android.view.View;
import android.widget.TextView;

public abstract class TextItemBinding extends androidx.databinding.ViewDataBinding  {
    public final TextView label;

    public TextItemBinding(Object component, View root, TextView label) {
        // Passes 0, as do the other bases here that hold no child binding fields.
        super(component, root, 0);
        this.label = label;
    }
}
