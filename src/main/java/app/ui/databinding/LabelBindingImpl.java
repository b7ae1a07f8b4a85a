/*
 * Label binding that sets no view values and tracks only whether a rebind is pending. It uses
 * dirtyFlags under the instance lock: the flag is 1 after invalidateAll and 0 after
 * executeBindings.
 */
package app.ui.databinding;

import com.zendanex.itraffic.R;

import android.view.View;

public final class LabelBindingImpl extends LabelBinding {

    /**
     * Four ids for mapBindings at slots 1 to 4, ending with item_label_text.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icon_image, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.subtitle_text, 3);
        sViewsWithIds.put(R.id.item_label_text, 4);
    }

    public long dirtyFlags;

    public LabelBindingImpl(Object bindingComponent, View root, android.widget.TextView textView) {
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
        // Returns true for any field id and object; dirtyFlags stays unchanged.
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
        // Returns true for any variable id without storing the value.
        return true;
    }
}
