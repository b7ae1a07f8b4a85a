/*
 * Holds an anchor View and a ProgressBar as final fields, set once in the constructor, with 0
 * observed fields passed to ViewDataBinding.
 */
package app.ui.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ProgressBar;

public abstract class ProgressIndicatorBinding extends ViewDataBinding {

    public final View anchorView;

    public final ProgressBar progressBar;

    public ProgressIndicatorBinding(Object bindingComponent, View root, View anchorView, ProgressBar progressBar) {
        super(bindingComponent, root, 0);
        this.anchorView = anchorView;
        this.progressBar = progressBar;
    }
}
