/*
 * Fills AttractionDetailsBinding from one mapBindings pass over 18 slots: four tagged views at
 * slots 0 to 3, four included layouts at slots 4 to 7, and ten views found by id at slots 8 to 17.
 * invalidateAll, hasPendingBindings and executeBindings handle this binding's own dirtyFlags under
 * its lock and then the four includes in a fixed order: details, page, actions, header.
 * setLifecycleOwner follows the same order after the superclass call.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class PersonalizationDetailsBinding extends AttractionDetailsBinding  {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIds;
    // Non-zero while a rebind is pending.
    public long dirtyFlags;

    static {
        includes = new ViewDataBinding.IncludedLayouts(18);
        // Includes are grouped by the slot of the view that contains them. Slot 1 holds two
        // includes stored at slots 4 and 5, slot 2 one at slot 6, and slot 3 one at slot 7.
        includes.setIncludes(1, new String[]{"personalization_details_match_banner", "personalization_tag"}, new int[]{4, 5}, new int[]{2131558786, 2131558804});
        includes.setIncludes(2, new String[]{"activity_personalization_attraction_details_main_section"}, new int[]{6}, new int[]{2131558473});
        includes.setIncludes(3, new String[]{"activity_personalization_attraction_details_actions"}, new int[]{7}, new int[]{2131558472});
        viewIds = new SparseIntArray();
        // These ids fill slots 8 to 17. For example, the view whose id maps to 10 becomes
        // favoriteIcon and the one mapped to 16 becomes heroImage.
        viewIds.put(2131361948, 8);
        viewIds.put(2131363412, 9);
        viewIds.put(2131362711, 10);
        viewIds.put(2131363503, 11);
        viewIds.put(2131361984, 12);
        viewIds.put(2131362713, 13);
        viewIds.put(2131363516, 14);
        viewIds.put(2131363411, 15);
        viewIds.put(2131361972, 16);
        viewIds.put(2131363271, 17);
    }

    public PersonalizationDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includes, viewIds));
    }

    // Takes the views that were mapped once by the public constructor.
    private PersonalizationDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: slot 3 is rootLayout, 7 headerSection, 6
        // actionsSection, 4 detailsSection and 5 pageSection. A wrong index still compiles,
        // because every slot is an Object; it fails only at run time, and only when the cast type
        // differs.
        super(bindingComponent, root, (ConstraintLayout) bindings[3], (HeaderImageBinding) bindings[7], (AppBarLayout) bindings[8], (ImageView) bindings[16], (View) bindings[12], (ImageView) bindings[10], (ImageView) bindings[13], (ActionsBinding) bindings[6], (ItemSummaryBinding) bindings[4], (ImageView) bindings[17], (TextItemBinding) bindings[5], (Toolbar) bindings[15], (CollapsingToolbarLayout) bindings[9], (View) bindings[11], (ImageView) bindings[14]);
        this.dirtyFlags = -1L;
        // Slot 3's tag is cleared through rootLayout; slots 0 to 2 are cleared below.
        this.rootLayout.setTag(null);
        if (this.headerSection != null) {
            // Each include is linked to this binding before the first invalidateAll, so its rebind
            // requests go through this one.
            setContainedBinding(this.headerSection);
        }
        if (this.actionsSection != null) {
            setContainedBinding(this.actionsSection);
        }
        if (this.detailsSection != null) {
            setContainedBinding(this.detailsSection);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        ((NestedScrollView) bindings[2]).setTag(null);
        if (this.pageSection != null) {
            setContainedBinding(this.pageSection);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the -1 set in the constructor; written under the lock shared with
            // hasPendingBindings and executeBindings.
            dirtyFlags = 16L;
        }
        this.detailsSection.invalidateAll();
        this.pageSection.invalidateAll();
        this.actionsSection.invalidateAll();
        this.headerSection.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Stops at the first include with pending work, checking in the same order that
        // invalidateAll uses.
        if (this.detailsSection.hasPendingBindings()) {
            return true;
        }
        if (this.pageSection.hasPendingBindings()) {
            return true;
        }
        if (this.actionsSection.hasPendingBindings()) {
            return true;
        }
        if (this.headerSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.detailsSection.setLifecycleOwner(owner);
        this.pageSection.setLifecycleOwner(owner);
        this.actionsSection.setLifecycleOwner(owner);
        this.headerSection.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int variableId, Object item) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Runs each include's pending bindings after this binding's flags are cleared, in the same
        // order as invalidateAll.
        executeBindingsOn(this.detailsSection);
        executeBindingsOn(this.pageSection);
        executeBindingsOn(this.actionsSection);
        executeBindingsOn(this.headerSection);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
