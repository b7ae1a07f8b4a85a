/*
 * Concrete ItemSummaryBinding for a seven-slot layout, filling the five summary fields from
 * id-mapped slots. The constructor maps the views once, clears the tag on the root slot, marks the
 * root and invalidates. There are no includes, variables or observed fields, so executeBindings()
 * only resets the single dirty bit.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProfileHeaderBinding extends ItemSummaryBinding {

    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131361975, 1);
        VIEW_IDS.put(2131362413, 2);
        VIEW_IDS.put(2131363133, 3);
        VIEW_IDS.put(2131362412, 4);
        VIEW_IDS.put(2131363132, 5);
        VIEW_IDS.put(2131362747, 6);
    }

    public ProfileHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // No includes: slot 0 is the root and VIEW_IDS fills slots 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    private ProfileHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: slot 4 becomes thumbnail, 2 title, 6 subtitle, 5 badge and 3 timestamp; a slot of
        // the wrong type makes its cast throw.
        super(bindingComponent, root,
            (ImageView) bindings[4],
            (TextView) bindings[2],
            (TextView) bindings[6],
            (ImageView) bindings[5],
            (TextView) bindings[3]
        );
        ImageView profileView = (ImageView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // invalidateAll() runs last and replaces the all-ones initial flags with 0x1.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // 0x1 is the only bit; executeBindings() resets it to 0.
                mDirtyFlags = 0x1L;
        }
            requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Accepts every id and keeps nothing.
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
        // No fields are observed, so no change triggers a rebind.
        return false;
    }
}
