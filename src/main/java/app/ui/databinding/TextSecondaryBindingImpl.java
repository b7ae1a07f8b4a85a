/*
 * Secondary text binding on TextBinding with the same id table as the primary one and the same
 * single flag. invalidateAll raises it and requests a rebind, executeBindings lowers it, and
 * hasPendingBindings tests it, each inside a synchronized block.
 */
package app.ui.databinding;

import com.zendanex.itraffic.R;

import android.view.View;

public final class TextSecondaryBindingImpl extends TextBinding {

    /**
     * Same four ids and slots as TextPrimaryBindingImpl, 1 to 4.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.text_container_layout, 1);
        sViewsWithIds.put(R.id.secondary_text, 2);
        sViewsWithIds.put(R.id.secondary_label_text, 3);
        sViewsWithIds.put(R.id.primary_text, 4);
    }

    public long dirtyFlags;

    public TextSecondaryBindingImpl(Object bindingComponent, View root, android.widget.TextView textView) {
        super(bindingComponent, root, textView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Called outside the lock, after the flag is set.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id; the value is dropped.
        return true;
    }
}
