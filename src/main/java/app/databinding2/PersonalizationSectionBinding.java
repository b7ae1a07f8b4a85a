/*
 * Concrete NestedHeaderBinding built from views the caller supplies, with
 * personalization_details_section_common_header as its header include. invalidateAll() sets its
 * own bit and forwards to headerInclude. executeBindings() clears the bit, then flushes
 * headerInclude. hasPendingBindings() reports pending work on either side, and setLifecycleOwner()
 * passes the owner down.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public final class PersonalizationSectionBinding extends NestedHeaderBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    static {
        // Four slots: root at 0, the header include at 1, and id-mapped views at 2 and 3.
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES.setIncludes(
                0, new String[] {"personalization_details_section_common_header"}, new int[] {1}, new int[] {2131558787});
    }
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131363137, 2);
        VIEW_IDS.put(2131363323, 3);
    }

    /**
     * Flags start at 0 and this constructor does not call invalidateAll(), so r() reports nothing pending
     * until invalidateAll() runs.
     */
    public PersonalizationSectionBinding(Object bindingComponent, View root, SectionHeaderBinding header, TextView headerText, TextView subtitleText) {
        // headerText becomes titleView and subtitleText becomes subtitleView.
        super(bindingComponent, root, header, headerText, subtitleText);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // 0x2 is this binding's bit; any nonzero value counts as pending.
                mDirtyFlags = 0x2L;
        }
        // Requires a non-null header binding; a full refresh then rebinds the header as well.
        headerInclude.invalidateAll();
            requestRebind();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Cleared before the header runs, so a later invalidation is kept.
            mDirtyFlags = 0L;
        }

        // batch executePendingBindings
        executeBindingsOn(headerInclude);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        // Example: with its own flag at 0 and the header pending, this still returns true.
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // dirty flag
    public long mDirtyFlags;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
