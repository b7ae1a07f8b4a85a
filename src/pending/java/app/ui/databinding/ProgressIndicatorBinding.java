package app.ui.databinding;

import app.databinding.DataBindingBase;

import android.view.View;
import android.widget.ProgressBar;

public abstract class ProgressIndicatorBinding extends DataBindingBase {

    public final View anchorView;

    public final ProgressBar progressBar;

    /**
     * Both views are stored as given. The base receives root, then 0, then the component.
     */
    public ProgressIndicatorBinding(Object bindingComponent, View root, View anchorView, ProgressBar progressBar) {
        super(root, 0, bindingComponent);
        this.anchorView = anchorView;
        this.progressBar = progressBar;
    }
}
