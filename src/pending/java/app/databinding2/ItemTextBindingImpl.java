package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemTextBindingImpl extends ItemTextBindingBase  {
    public static final SparseIntArray viewIndexes = new SparseIntArray();
        static {
        // Slots 1 to 4. With slot 0 that gives the 5 passed to I.
        viewIndexes.put(2131361983, 1);
        viewIndexes.put(2131362531, 2);
        viewIndexes.put(2131362892, 3);
        viewIndexes.put(2131363350, 4);
    }
    
    /**
     * All bits are set until the constructor's F() call replaces them with 0x1.
     */
    public long dirtyFlags = -1;

    public ItemTextBindingImpl(M1.d_2 component, View root) {
        this(component, root, M1.g_2.I(component, root, 5, null, viewIndexes));
    }

    // Receives the views mapped from the inflated layout, indexed as in viewIndexes.
    private ItemTextBindingImpl(M1.d_2 component, View root, Object[] views) {
        // This base takes root first and component last, unlike the other bases here.
        super(root, (ImageView) views[2], (TextView) views[3], (TextView) views[4], component);
        View extraView = (View) views[1];
        ((ConstraintLayout) views[0]).setTag(null);
        L(root);
        F();
    }

    @Override
    public final void o() {
        synchronized (this){
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean r() {
        synchronized (this){
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void F() {
        synchronized (this){
            dirtyFlags = 0x1;
        }
        J();
    }

    @Override
    public final boolean M(Object localFieldObject) {
        return true;
    }
}
