/*
 * Concrete LoginFormBinding for a ten-slot layout with two includes: component_action_bar at slot
 * 2, stored as toolbarInclude, and component_location_picker at slot 3, stored as submitInclude.
 * The constructor maps all slots once, links both includes as contained bindings, clears the tags
 * on slots 0 and 1, marks the root and invalidates. After that, invalidateAll(),
 * setLifecycleOwner(), executeBindings() and hasPendingBindings() each act on this binding first,
 * then on toolbarInclude, then on submitInclude.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class ExtendedFormBinding extends LoginFormBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    static {
        // Ten slots: root at 0, a tagged view at 1, includes at 2 and 3, and id-mapped views at 4
        // to 9.
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        INCLUDES.setIncludes(
                0, new String[] {"component_action_bar"}, new int[] {2}, new int[] {2131558513});
        INCLUDES.setIncludes(
                1, new String[] {"component_location_picker"}, new int[] {3}, new int[] {2131558514});
    }
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131362465, 4);
        VIEW_IDS.put(2131362467, 5);
        VIEW_IDS.put(2131363354, 6);
        VIEW_IDS.put(2131362274, 7);
        VIEW_IDS.put(2131362275, 8);
        VIEW_IDS.put(2131362020, 9);
    }

    public ExtendedFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
    }

    private ExtendedFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot trace: 2 becomes toolbarInclude, 9 labelView, 7 emailField, 8 passwordField and 3
        // submitInclude; a slot holding another type makes its cast throw.
        super(bindingComponent, root,
            (SearchBoxLayoutBinding) bindings[2],
            (TextView) bindings[9],
            (EditText) bindings[7],
            (EditText) bindings[8],
            (TextImageBinding) bindings[3]
        );
        Guideline actionBarWrapper = (Guideline) bindings[4];
        Guideline bottomWrapper = (Guideline) bindings[5];
        TextView titleView = (TextView) bindings[6];
        if (this.toolbarInclude != null) {
            // Linking sends the include's rebind requests through this binding, so both run in one
            // pass.
            setContainedBinding(this.toolbarInclude);
        }
        if (this.submitInclude != null) {
            setContainedBinding(this.submitInclude);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // invalidateAll() runs after all assignments and replaces the all-ones initial flags with 0x4.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // 0x4 is this binding's own bit; hasPendingBindings() checks only for nonzero.
                mDirtyFlags = 0x4L;
        }
        // A full refresh therefore rebinds both includes as well.
        toolbarInclude.invalidateAll();
        submitInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
        submitInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Cleared under the lock before the includes run, so an invalidation that arrives in
            // the meantime is kept for the next pass.
            mDirtyFlags = 0L;
        }

        // batch executePendingBindings
        executeBindingsOn(toolbarInclude);
        executeBindingsOn(submitInclude);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        // Example: with its own flag at 0 and the toolbar pending, this returns true without
        // asking submitInclude.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        if (submitInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
