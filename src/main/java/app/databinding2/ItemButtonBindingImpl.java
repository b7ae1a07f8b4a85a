package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for a layout with five mapped views. It holds no child bindings, so o(), r() and invalidateAll()
 * touch only its own flags.
 */
public final class ItemButtonBindingImpl extends ItemButtonBindingBase  {
    public static final SparseIntArray viewIndexes = new SparseIntArray();
        static {
        // Each key maps to a slot in the views array that the private constructor reads. Slots 1
        // to 5 are used here, and slot 0 is cast to ConstraintLayout.
        viewIndexes.put(2131362912, 1);
        viewIndexes.put(2131362914, 2);
        viewIndexes.put(2131362913, 3);
        viewIndexes.put(2131361828, 4);
        viewIndexes.put(2131363030, 5);
    }
    
    /**
     * -1 sets every bit. The constructor's invalidateAll() call replaces it with 0x1.
     */
    public long dirtyFlags = -1;

    public ItemButtonBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        // 6 is the highest slot in viewIndexes, 5, plus one for slot 0.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, viewIndexes));
    }

    // Receives the views mapped from the inflated layout, indexed as in viewIndexes.
    private ItemButtonBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] views) {
        super(component, root, (Button) views[4], (TextView) views[5]);
        TextView firstText = (TextView) views[1];
        ImageView image = (ImageView) views[3];
        TextView secondText = (TextView) views[2];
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
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    /**
     * Returns true for every argument, null included.
     */
    @Override
    public final boolean setVariable(int variableId, Object localFieldObject) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
