package app.databinding2;

import android.view.View;
import android.widget.TextView;

public final class TextItemBindingImpl extends TextItemBinding  {
    /**
     * Starts at 0 and this constructor does not call F(). So r() reports false until F() or
     * another write sets a bit.
     */
    public long dirtyFlags;

    public TextItemBindingImpl(Object component, View root, TextView label) {
        super(component, root, label);
    }

    @Override
    public final void o() {
        synchronized (this){
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean r() {
        synchronized (this){
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void F() {
        synchronized (this){
            dirtyFlags = 0x1;
        }
        J();
    }

    @Override
    public final boolean M(Object localFieldObject) {
        return true;
    }
}
