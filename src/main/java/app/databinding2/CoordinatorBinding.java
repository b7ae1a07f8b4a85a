/*
 * Binds a coordinator layout whose search box is attached by id rather than as a declared include,
 * and keeps one dirty word. mapBindings fills seven slots. The private constructor wraps slot 2,
 * passes slot 5 as the container, clears the tags on slots 0 and 1, tags the root and invalidates.
 * executeBindings() only resets the word.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;


public final class CoordinatorBinding extends ConstraintIncludeBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 2 to 6; slots 0 and 1 are the coordinator root and the inner
        // ConstraintLayout.
        sViewsWithIds.put(2131361874, 2);
        sViewsWithIds.put(2131362908, 3);
        sViewsWithIds.put(2131362724, 4);
        sViewsWithIds.put(2131362696, 5);
        sViewsWithIds.put(2131362884, 6);
    }

    /**
     * Holds -1, every bit set, until invalidateAll() at the end of the constructor sets it to 1.
     */
    public long mDirtyFlags = -1L;

    public CoordinatorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private CoordinatorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is wrapped by SearchBoxLayoutBinding.bind only when present. Otherwise includedBinding is
        // null, so code using that field must check it.
        super(bindingComponent, root,
                bindings[2] != null ? SearchBoxLayoutBinding.bind((View) bindings[2]) : null,
                (ConstraintLayout) bindings[5]);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        setRootTag(root);
        // The wrapped search box binding is not registered as contained, so unlike the
        // include-based bindings here, this invalidateAll() leaves it untouched.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work only while the word is non-zero; the wrapped search box is
            // never consulted.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
