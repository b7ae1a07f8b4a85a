/*
 * Keeps three nested row bindings, top, middle and bottom, in step with their container binding,
 * which receives the views and rows already built. invalidateAll(), hasPendingBindings(),
 * setLifecycleOwner() and executeBindings() each act on this binding first and then on the
 * sections in top, middle, bottom order, so one rebind of this binding also runs all three
 * sections.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.ViewDataBinding;

public final class ThreeSectionContentBinding extends
        ThreeSectionBinding {

    /**
     * Three rout_box includes sit in slot 1 and take slots 2, 3 and 4, all with one layout
     * resource id; 15 slots cover slot 14, the highest one in the id table.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Ten view ids, mapped to slots 5 to 14.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(15);
        includedLayouts.setIncludes(                1,
                new String[]{"rout_box", "rout_box", "rout_box"},
                new int[]{2, 3, 4},
                new int[]{2131558838, 2131558838, 2131558838});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131362727, 5);
        viewsWithIds.put(2131363417, 6);
        viewsWithIds.put(2131361970, 7);
        viewsWithIds.put(2131362387, 8);
        viewsWithIds.put(2131363076, 9);
        viewsWithIds.put(2131363148, 10);
        viewsWithIds.put(2131363149, 11);
        viewsWithIds.put(2131361897, 12);
        viewsWithIds.put(2131362450, 13);
        viewsWithIds.put(2131362989, 14);
    }
    /**
     * Starts at 0, so until invalidateAll() sets it to 0x8, hasPendingBindings() depends on the
     * sections alone.
     */
    public long dirtyFlags;

    /**
     * Does not link the sections, tag the root or invalidate; whoever builds this binding must do
     * those steps.
     */
    public ThreeSectionContentBinding(Object bindingComponent, View root, RowBinding topSection,
            RowBinding middleSection, RowBinding bottomSection, LinearLayout sectionContainer) {
        super(bindingComponent, root, topSection, middleSection, bottomSection, sectionContainer);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        // The sections are marked after this binding's flag is set and before the single rebind
        // request.
        this.topSection.invalidateAll();
        this.middleSection.invalidateAll();
        this.bottomSection.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's flag is read under the lock; the sections are asked after the lock is
            // released, and the first dirty section ends the search.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (topSection.hasPendingBindings()) {
            return true;
        }
        if (middleSection.hasPendingBindings()) {
            return true;
        }
        if (bottomSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Every section gets the same owner after the base class does.
        this.topSection.setLifecycleOwner(lifecycleOwner);
        this.middleSection.setLifecycleOwner(lifecycleOwner);
        this.bottomSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any id and value and stores nothing.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Cleared before the sections run, so an invalidateAll() during their rebinding marks
            // this binding dirty again.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.topSection);
        executeBindingsOn(this.middleSection);
        executeBindingsOn(this.bottomSection);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change triggers a rebind.
        return false;
    }
}
