/*
 * Binds an inflated header layout by finding its title, icon, container, action image and subtitle
 * by id, then attaches the binding to the root view and marks it dirty. With no variables, its
 * state is just dirtyFlags: invalidateAll() sets it and requests a rebind, executeBindings()
 * clears it, and hasPendingBindings() reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class HeaderContentBinding extends HeaderBinding {

    /**
     * Five view ids, mapped to slots 1 to 5.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131362301, 1);
        viewsWithIds.put(2131363378, 2);
        viewsWithIds.put(2131362327, 3);
        viewsWithIds.put(2131362990, 4);
        viewsWithIds.put(2131362461, 5);
    }
    /**
     * Every access in this class holds the lock on this binding.
     */
    public long dirtyFlags;

    /**
     * Forwards the views unchanged; the tagging and the first invalidation happen only in the
     * other constructor.
     */
    public HeaderContentBinding(Object bindingComponent, View root, TextView titleText,
            ImageView iconImage, ConstraintLayout container, ImageView actionImage,
            TextView subtitleText) {
        super(bindingComponent, root, titleText, iconImage, container, actionImage, subtitleText);
    }

    /** Binds an inflated navigation_lower_bar: its views found by id. */
    public HeaderContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, (TextView) root.findViewById(com.zendanex.itraffic.R.id.titleText),
                (ImageView) root.findViewById(com.zendanex.itraffic.R.id.iconImage),
                (ConstraintLayout) root.findViewById(com.zendanex.itraffic.R.id.container),
                (ImageView) root.findViewById(com.zendanex.itraffic.R.id.actionImage),
                (TextView) root.findViewById(com.zendanex.itraffic.R.id.subtitleText));
        // The plain tag is cleared before setRootTag attaches this binding to the root.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; executeBindings() sets it back to 0.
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
        // Accepts any id and value and stores nothing.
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
        // Returning false means no field change triggers a rebind.
        return false;
    }
}
