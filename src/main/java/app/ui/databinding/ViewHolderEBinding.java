package app.ui.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

/** Binding of view_holder_e: the root only, no views bound by id. */
public abstract class ViewHolderEBinding extends ViewDataBinding {

    public ViewHolderEBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
