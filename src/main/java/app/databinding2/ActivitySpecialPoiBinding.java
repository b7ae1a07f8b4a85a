/*
 * Binds a seven-slot layout onto ConstraintRootBinding, filling layoutRoot from slot 5 and
 * dividerView from slot 6. The constructor maps the views once, clears the binding tags on slots 0
 * and 1, marks the root and sets the dirty flag. There are no includes, variables or observed
 * fields, so executeBindings() only clears that flag.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;


public final class ActivitySpecialPoiBinding extends ConstraintRootBinding {

    public static final SparseIntArray VIEW_IDS;
    static {
        // Sends five view ids to slots 2 to 6; each cast in the constructor fixes the view type
        // its slot must hold, and a slot holding another type throws ClassCastException.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131361874, 2);
        VIEW_IDS.put(2131362908, 3);
        VIEW_IDS.put(2131362724, 4);
        VIEW_IDS.put(2131362696, 5);
        VIEW_IDS.put(2131362884, 6);
    }

    public ActivitySpecialPoiBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // INCLUDES is null, so mapBindings builds no include bindings and slot 2 holds a plain
        // view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    private ActivitySpecialPoiBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (ConstraintLayout) bindings[5],
            (View) bindings[6]
        );
        Object actionBar = bindings[2];
        // Slot 2 stays null when no view carries its id, so binding is tried only if that view was
        // found.
        if (actionBar != null) {
            SearchBoxLayoutBinding.bind((View) actionBar);
        }
        FrameLayout appBarHeaderWrapper = (FrameLayout) bindings[4];
        View nestedScrollViewContainer = (View) bindings[3];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        setRootTag(root);
        // invalidateAll() runs last and sets 0x1 over the all-ones initial flags.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
            requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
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
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
