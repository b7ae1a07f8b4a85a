package app.databinding2;

import android.view.View;
import android.widget.TextView;

/**
 * Binds an inflated personalization_tag, the name tag of an attraction cell: the root is the text
 * itself. It holds no variables, so binding only clears its flag.
 */
public final class PersonalizationTagBinding extends TextItemBinding {
    private long dirtyFlags;

    public PersonalizationTagBinding(Object bindingComponent, View root, TextView label) {
        super(bindingComponent, root, label);
    }

    public PersonalizationTagBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, (TextView) mapBindings(bindingComponent, root, 1, null, null)[0]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
