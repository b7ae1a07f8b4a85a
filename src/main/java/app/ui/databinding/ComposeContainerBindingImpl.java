/*
 * Keeps a single dirty flag for the compose container binding and binds no values: invalidateAll
 * raises it and schedules a rebind, executeBindings lowers it, and hasPendingBindings reads it,
 * each under the instance lock.
 */
package app.ui.databinding;

import com.zendanex.itraffic.R;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ComposeContainerBindingImpl extends ComposeContainerBinding {

    /**
     * Maps a layout view id to its slot in the array that mapBindings fills; there is one entry,
     * at slot 1.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.compose_view, 1);
    }

    public long dirtyFlags;

    public ComposeContainerBindingImpl(Object bindingComponent, View root, ConstraintLayout rootLayout, ComposeView composeView) {
        super(bindingComponent, root, rootLayout, composeView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Raised before requestRebind, so hasPendingBindings returns true from here until
            // executeBindings sets it to 0.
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
