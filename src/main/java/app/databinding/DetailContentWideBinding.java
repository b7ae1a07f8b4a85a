/*
 * Keeps the wide detail layout's views and its three row bindings in step, with both views and
 * rows handed in already built. invalidateAll(), hasPendingBindings(), setLifecycleOwner() and
 * executeBindings() each act on this binding and then on the rows in first, second, third order,
 * so one rebind of this binding also runs the rows' pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.ViewDataBinding;

public final class DetailContentWideBinding extends
        DetailContentBinding {

    /**
     * The same three rout_box includes sit in slot 1 and take slots 2 to 4; 25 slots cover slot
     * 24, the highest one in the id table.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Twenty view ids, each mapped to its own slot from 5 through 24.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(25);
        includedLayouts.setIncludes(                1,
                new String[]{"rout_box", "rout_box", "rout_box"},
                new int[]{2, 3, 4},
                new int[]{2131558838, 2131558838, 2131558838});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131363417, 5);
        viewsWithIds.put(2131363419, 6);
        viewsWithIds.put(2131363418, 7);
        viewsWithIds.put(2131361970, 8);
        viewsWithIds.put(2131363186, 9);
        viewsWithIds.put(2131363185, 10);
        viewsWithIds.put(2131363184, 11);
        viewsWithIds.put(2131362419, 12);
        viewsWithIds.put(2131363224, 13);
        viewsWithIds.put(2131362213, 14);
        viewsWithIds.put(2131362212, 15);
        viewsWithIds.put(2131362211, 16);
        viewsWithIds.put(2131362727, 17);
        viewsWithIds.put(2131362387, 18);
        viewsWithIds.put(2131363076, 19);
        viewsWithIds.put(2131363148, 20);
        viewsWithIds.put(2131363149, 21);
        viewsWithIds.put(2131361897, 22);
        viewsWithIds.put(2131362450, 23);
        viewsWithIds.put(2131362989, 24);
    }
    /**
     * Nonzero while this binding has a pending rebind; every access in this class holds the lock
     * on this binding.
     */
    public long dirtyFlags;

    /**
     * This is the only constructor, so the caller supplies views and rows already found and built.
     * Unlike the compact binding, it does not link the rows, tag the root or invalidate.
     */
    public DetailContentWideBinding(Object bindingComponent, View root, View contentView,
            ImageView iconImage, TextView titleText, View separator, ImageView leftIcon,
            ImageView rightIcon, Button primaryButton, Button secondaryButton, RowBinding sectionFirst,
            RowBinding sectionSecond, RowBinding sectionThird, View dividerTop,
            View dividerMiddle, View dividerBottom, View dividerEnd, TextView captionText, View spacer,
            ImageView badgeImage) {
        super(bindingComponent, root, contentView, iconImage, titleText, separator, leftIcon,
                rightIcon, primaryButton, secondaryButton, sectionFirst, sectionSecond, sectionThird,
                dividerTop, dividerMiddle, dividerBottom, dividerEnd, captionText, spacer, badgeImage);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value reads as pending; executeBindings() later resets it to 0.
                dirtyFlags = 0x8L;
        }
        // Each section gets the same call after the flag is set and before requestRebind().
        this.sectionFirst.invalidateAll();
        this.sectionSecond.invalidateAll();
        this.sectionThird.invalidateAll();
        // Requested once, after the rows are marked, because executeBindings() runs the rows'
        // pending bindings too.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The lock covers only this binding's flag; the rows are queried afterwards, stopping at
        // the first one with pending work.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (sectionFirst.hasPendingBindings()) {
            return true;
        }
        if (sectionSecond.hasPendingBindings()) {
            return true;
        }
        if (sectionThird.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The rows get the same owner after the base class, first to third.
        super.setLifecycleOwner(lifecycleOwner);
        this.sectionFirst.setLifecycleOwner(lifecycleOwner);
        this.sectionSecond.setLifecycleOwner(lifecycleOwner);
        this.sectionThird.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as handled, and nothing is stored.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Cleared before the rows run, so an invalidateAll() that arrives during their
            // rebinding marks this binding again.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.sectionFirst);
        executeBindingsOn(this.sectionSecond);
        executeBindingsOn(this.sectionThird);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field change asks for a rebind.
        return false;
    }
}
