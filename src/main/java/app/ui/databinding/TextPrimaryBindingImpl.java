/*
 * Primary text binding on TextBinding that binds no values. dirtyFlags is its only state: it is 1
 * after invalidateAll has scheduled a rebind and 0 after executeBindings, always accessed under
 * the instance lock.
 */
package app.ui.databinding;

import com.zendanex.itraffic.R;

import android.view.View;

public final class TextPrimaryBindingImpl extends TextBinding {

    /**
     * Four ids at slots 1 to 4: the container, secondary text, secondary label and primary text.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.text_container_layout, 1);
        sViewsWithIds.put(R.id.secondary_text, 2);
        sViewsWithIds.put(R.id.secondary_label_text, 3);
        sViewsWithIds.put(R.id.primary_text, 4);
    }

    public long dirtyFlags;

    public TextPrimaryBindingImpl(Object bindingComponent, View root, android.widget.TextView textView) {
        super(bindingComponent, root, textView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns true for any field; dirtyFlags is left as it is.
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
        // Any variable id is accepted and nothing is kept.
        return true;
    }
}
