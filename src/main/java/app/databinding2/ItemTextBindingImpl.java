/*
 * Binds a ConstraintLayout row whose views are found through an id table, and passes three of them
 * to the base binding. Construction maps the views, clears the root layout's tag, tags the root
 * with this binding and calls invalidateAll(). There are no variables, so a rebind only clears the
 * flag.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemTextBindingImpl extends ItemTextBindingBase  {
    public static final SparseIntArray viewIndexes = new SparseIntArray();
        static {
        // Each entry maps a view id to its slot in the array mapBindings returns; slot 0 holds the
        // root layout.
        viewIndexes.put(2131361983, 1);
        viewIndexes.put(2131362531, 2);
        viewIndexes.put(2131362892, 3);
        viewIndexes.put(2131363350, 4);
    }
    
    /**
     * All bits are set until the constructor's invalidateAll() call replaces them with 0x1.
     */
    public long dirtyFlags = -1;

    public ItemTextBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        // Size 5 covers slot 0 plus the four slots in viewIndexes; no include table is passed.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, viewIndexes));
    }

    // Receives the views mapped from the inflated layout, indexed as in viewIndexes.
    private ItemTextBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] views) {
        super(root, (ImageView) views[2], (TextView) views[3], (TextView) views[4], component);
        View extraView = (View) views[1];
        ((ConstraintLayout) views[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this){
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this){
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this){
            // Sets the single pending-rebind bit; executeBindings() sets the flag back to 0.
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object localFieldObject) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
