/*
 * Concrete SectionHeaderBinding for a four-slot layout whose headerText comes from slot 2. The
 * constructor maps the views once, clears the tag on slot 0, marks the root and invalidates. One
 * dirty bit is the only state, and executeBindings() simply resets it.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SimpleHeaderBinding extends SectionHeaderBinding {

    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131362426, 1);
        VIEW_IDS.put(2131362606, 2);
        VIEW_IDS.put(2131362425, 3);
    }

    public SimpleHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // No includes: slot 0 is the root and VIEW_IDS fills slots 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private SimpleHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slot 2 reaches a field; a view of another type there makes the cast throw.
        super(bindingComponent, root,
            (TextView) bindings[2]
        );
        View dividerView = (View) bindings[3];
        View headerView = (View) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so DataBindingUtil can find it from the view.
        setRootTag(root);
        // invalidateAll() runs after setup and replaces the all-ones initial flags with 0x1.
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
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
