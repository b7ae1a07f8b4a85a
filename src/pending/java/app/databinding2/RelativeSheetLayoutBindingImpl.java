package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

public final class RelativeSheetLayoutBindingImpl extends RelativeSheetBinding  {
    public static final SparseIntArray viewIndexes = new SparseIntArray();
        static {
        viewIndexes.put(2131363323, 1);
    }
    
    /**
     * Starts at 0. This constructor does not call F(), so r() stays false until a bit is set.
     */
    public long dirtyFlags;

    /**
     * Uses the RelativeLayout constructor, so contentView holds a view, not a binding. Casting it
     * to ItemTextBindingBase would throw.
     */
    public RelativeSheetLayoutBindingImpl(Object component, View root, RelativeLayout contentView) {
        super(component, root, contentView);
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
