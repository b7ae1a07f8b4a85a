/*
 * Progress indicator binding whose only state is dirtyFlags: invalidateAll sets it to 1 and
 * requests a rebind, executeBindings clears it without touching the anchor or bar, and
 * hasPendingBindings reports whether it is nonzero.
 */
package app.ui.databinding;

import com.zendanex.itraffic.R;

import android.view.View;

public final class ProgressIndicatorBindingImpl extends ProgressIndicatorBinding {

    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // anchor_view at slot 1, progress_bar at slot 2.
        sViewsWithIds.put(R.id.anchor_view, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
    }

    public long dirtyFlags;

    public ProgressIndicatorBindingImpl(Object bindingComponent, View root, View anchorView, android.widget.ProgressBar progressBar) {
        super(bindingComponent, root, anchorView, progressBar);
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
            // For example, 1 after invalidateAll gives true, and 0 after executeBindings gives
            // false.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
