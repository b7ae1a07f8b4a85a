/*
 * Card binding built directly from a root and its CardView, with an id map listing six view ids at
 * slots 1 to 6. Its dirty flag works as in the other bindings here: invalidateAll sets it to 1 and
 * schedules a rebind, executeBindings clears it to 0, and hasPendingBindings reports whether it is
 * non-zero.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;

/**
 * Six-view CardView Binding
 */
public final class SixViewCardBinding extends CardBindingBase {
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        // The array is filled through the static field; both names refer to the same object.
        SparseIntArray idToSlot = new SparseIntArray();
        viewIdToIndex = idToSlot;
        viewIdToIndex.put(2131362656, 1);
        viewIdToIndex.put(2131361970, 2);
        viewIdToIndex.put(2131361991, 3);
        viewIdToIndex.put(2131363104, 4);
        viewIdToIndex.put(2131363112, 5);
        viewIdToIndex.put(2131363000, 6);
    }

    /**
     * This constructor leaves dirtyFlags at 0 and does not call invalidateAll(), so r() reports nothing
     * pending until invalidateAll() runs.
     */
    public SixViewCardBinding(Object _bindingComponent, View _root, CardView cardView) {
        super(_bindingComponent, _root, cardView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // Returns true for any id and keeps nothing.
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
        // True only after invalidateAll() and before o().
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this is always false.
        return false;
    }
}
