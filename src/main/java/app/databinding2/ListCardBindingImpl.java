/*
 * Binds a card layout made of a LinearLayout root, a CardView, a RelativeLayout and four content
 * views, all found through an id table. The constructor hands the icon, title, list and subtitle
 * to the base class in the base constructor's parameter order, which differs from their slot
 * order. It then tags the root and marks the binding dirty.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class ListCardBindingImpl extends ListCardBaseBinding  {
    public static final SparseIntArray viewIndexes = new SparseIntArray();
        static {
        // Maps each view id to its slot in the mapped array; slot 0 is the LinearLayout whose tag
        // the constructor clears.
        viewIndexes.put(2131362155, 1);
        viewIndexes.put(2131361971, 2);
        viewIndexes.put(2131363396, 3);
        viewIndexes.put(2131361970, 4);
        viewIndexes.put(2131362651, 5);
        viewIndexes.put(2131362650, 6);
    }
    
    /**
     * All bits are set until the constructor's invalidateAll() call replaces them with 0x1.
     */
    public long dirtyFlags = -1;

    public ListCardBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        // Size 7 is slot 0 plus the six slots in the table.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, viewIndexes));
    }

    // Receives the views mapped from the inflated layout, indexed as in viewIndexes.
    private ListCardBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] views) {
        // The slots go 4, 6, 5, 3 because the base constructor takes icon, title, list, subtitle
        // in that order; changing either side puts the wrong view in a field or fails the cast.
        super(component, root, (ImageView) views[4], (TextView) views[6], (ListView) views[5], (TextView) views[3]);
        RelativeLayout container = (RelativeLayout) views[2];
        CardView card = (CardView) views[1];
        ((LinearLayout) views[0]).setTag(null);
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

    @Override
    public final boolean setVariable(int variableId, Object localFieldObject) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
