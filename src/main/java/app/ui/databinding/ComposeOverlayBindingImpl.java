/*
 * Implements the overlay binding with one long as its pending-work state, where a nonzero value
 * means a rebind is due. invalidateAll sets it to 1 and calls requestRebind, executeBindings
 * resets it to 0 without touching any view, and hasPendingBindings compares it with 0; all three
 * lock on this instance.
 */
package app.ui.databinding;

import com.zendanex.itraffic.R;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ComposeOverlayBindingImpl extends ComposeOverlayBinding {

    /**
     * Id-to-slot table for mapBindings: overlay_root_layout goes to slot 1 and
     * overlay_compose_view to slot 2.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.overlay_root_layout, 1);
        sViewsWithIds.put(R.id.overlay_compose_view, 2);
    }

    public long dirtyFlags;

    public ComposeOverlayBindingImpl(Object bindingComponent, View root, ConstraintLayout rootLayout, ComposeView composeView) {
        super(bindingComponent, root, rootLayout, composeView);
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
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
