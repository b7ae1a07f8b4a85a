/*
 * Binds a card layout whose root ConstraintLayout holds a CardView, an ImageView and a TextView,
 * found by id through viewIdToIndex. The public constructor has mapBindings collect the views into
 * slots, and the private one hands slots 1 to 3 to the superclass and marks the binding dirty. No
 * variables or expressions are bound, so executeBindings only clears the flags that invalidateAll
 * sets.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class CardImageTextBinding extends CardBaseBinding {
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 holds the root.
     */
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(2131362066, 1);
        viewIdToIndex.put(2131362591, 2);
        viewIdToIndex.put(2131363447, 3);
    }

    public CardImageTextBinding(final DataBindingComponent _bindingComponent, final View view) {
        // 4 is the slot count: the root plus the three mapped views.
        this(_bindingComponent, view, ViewDataBinding.mapBindings(_bindingComponent, view, 4, null, viewIdToIndex));
    }

    private CardImageTextBinding(final DataBindingComponent _bindingComponent, final View view, final Object[] views) {
        super(_bindingComponent, view, (CardView) views[1], (ImageView) views[2], (TextView) views[3]);
        // Starting at -1 sets every bit. invalidateAll() then narrows the flags to 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, final Object object) {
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
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
