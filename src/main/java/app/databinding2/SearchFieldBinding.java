/*
 * Concrete EditTextBaseBinding wrapping one EditText supplied by the caller, with a single dirty
 * bit and no includes, variables or observed fields; executeBindings() binds no data and only
 * resets the bit.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

public final class SearchFieldBinding extends EditTextBaseBinding {

    public static final SparseIntArray VIEW_IDS;
    static {
        // Maps four view ids to slots 1 to 4 for mapBindings.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131362606, 1);
        VIEW_IDS.put(2131363413, 2);
        VIEW_IDS.put(2131362855, 3);
        VIEW_IDS.put(2131362856, 4);
    }

    /**
     * Flags start at 0 and this constructor does not call invalidateAll(), so r() reports nothing pending
     * until invalidateAll() runs.
     */
    public SearchFieldBinding(Object bindingComponent, View root, EditText fieldEditText) {
        super(bindingComponent, root, fieldEditText);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // 0x1 is the only bit; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
            requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Accepts any id and keeps nothing.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    // dirty flag
    public long mDirtyFlags;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing triggers a rebind.
        return false;
    }
}
