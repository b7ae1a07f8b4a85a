package app.databinding2;

import android.view.View;
import android.widget.TextView;

public final class TextItemBindingImpl extends TextItemBinding  {
    /**
     * Starts at 0 and this constructor does not call invalidateAll(). So r() reports false until invalidateAll() or
     * another write sets a bit.
     */
    public long dirtyFlags;

    public TextItemBindingImpl(Object component, View root, TextView label) {
        super(component, root, label);
    }

    @Override
    public final void executeBindings() {
        synchronized (this){
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this){
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this){
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object localFieldObject) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
