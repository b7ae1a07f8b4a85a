/*
 * Binds a card layout with nine id-mapped views and no includes or variables, keeping one dirty
 * word that only says whether a rebind is due. The constructor maps ten slots, hands four text
 * views to the superclass, clears the root card's tag, tags the root and invalidates.
 * executeBindings() only resets the word and writes nothing to any view.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class CardItemBinding extends FourTextBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slots 1 to 9; slot 0 is the root card.
        sViewsWithIds.put(2131362085, 1);
        sViewsWithIds.put(2131362660, 2);
        sViewsWithIds.put(2131362542, 3);
        sViewsWithIds.put(2131362643, 4);
        sViewsWithIds.put(2131363396, 5);
        sViewsWithIds.put(2131362506, 6);
        sViewsWithIds.put(2131362238, 7);
        sViewsWithIds.put(2131363344, 8);
        sViewsWithIds.put(2131363352, 9);
    }

    /**
     * Holds -1, every bit set, until invalidateAll() at the end of the constructor replaces it with 1.
     */
    public long mDirtyFlags = -1L;

    public CardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private CardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the text views at slots 7, 8, 9 and 5, in that order, to match the superclass's
        // parameters.
        super(bindingComponent, root, (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9],
                (TextView) bindings[5]);
        ((CardView) bindings[0]).setTag(null);
        setRootTag(root);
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
            // True from construction until the first executeBindings(), and again after each
            // invalidateAll().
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
