package app.ui.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

/** Binding of view_holder_d: the root only, no views bound by id. */
public abstract class ViewHolderDBinding extends ViewDataBinding {

    public ViewHolderDBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
