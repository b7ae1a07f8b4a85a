/*
 * Binds an inflated card by finding its icon, title and subtitle by id, attaching the binding to
 * the root view and marking it dirty. The binding holds no variables, so its only state is
 * dirtyFlags: invalidateAll() sets it, executeBindings() clears it and hasPendingBindings()
 * reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class CardContentBinding extends CardBinding  {

    /**
     * Maps each view id to a slot from 1 to 3; slot 0 does not appear in this table.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131362540, 1);
        viewsWithIds.put(2131363355, 2);
        viewsWithIds.put(2131363356, 3);
    }
    /**
     * Nonzero while a rebind is pending; every access in this class holds the lock on this
     * binding.
     */
    public long dirtyFlags;

    public CardContentBinding(View root, ImageView iconImage, TextView titleText, TextView subtitleText,
            Object bindingComponent) {
        // The root comes first and the binding component last, the order CardBinding expects.
        super(root, iconImage, titleText, subtitleText, bindingComponent);
    }

    /** Binds an inflated card: its icon, title and subtitle, found by id. */
    public CardContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(root, (ImageView) root.findViewById(com.zendanex.itraffic.R.id.iconImage), (TextView) root.findViewById(com.zendanex.itraffic.R.id.titleText),
                (TextView) root.findViewById(com.zendanex.itraffic.R.id.subtitleText), bindingComponent);
        // The plain tag is cleared before setRootTag attaches this binding to the root, so the
        // binding can later be looked up from its root view.
        root.setTag(null);
        setRootTag(root);
        // Starting dirty makes the first scheduled rebind run.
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
