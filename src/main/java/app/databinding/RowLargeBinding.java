/*
 * Binds an inflated row: mapBindings fills three slots from the root and viewsWithIds, and the
 * private constructor casts those slots to the row layout, title and subtitle, then tags the root
 * and marks the binding dirty. After that, only dirtyFlags changes; invalidateAll() sets it and
 * executeBindings() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class RowLargeBinding extends RowBinding {

    /**
     * Two view ids, mapped to slots 1 and 2; slot 0 is not in this table, and the private
     * constructor reads it as the RelativeLayout.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131363377, 1);
        viewsWithIds.put(2131362238, 2);
    }
    public long dirtyFlags;

    public RowLargeBinding(Object bindingComponent, View root, TextView titleText,
            RelativeLayout rowLayout, TextView subtitleText) {
        super(bindingComponent, root, titleText, rowLayout, subtitleText);
    }

    /** Binds an inflated rout_box: the row layout at slot 0, the title at slot 2 over the subtitle at slot 1. */
    public RowLargeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 is the slot count, one more than the highest slot in viewsWithIds. The null means
        // there are no included layouts, and the resulting array goes to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewsWithIds));
    }

    private RowLargeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
        // A view of the wrong type in any slot fails the cast with ClassCastException.
        this(bindingComponent, root, (TextView) views[2], (RelativeLayout) views[0], (TextView) views[1]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
