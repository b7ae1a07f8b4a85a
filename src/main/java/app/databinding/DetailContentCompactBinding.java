/*
 * Binds the compact detail layout: it finds each view by id, builds three RowLargeBinding rows
 * from their included views and makes this binding their container. Each lifecycle call fans out
 * to the rows in first, second, third order. invalidateAll() marks this binding and each row dirty
 * and then asks for one rebind; hasPendingBindings() is true if this binding or any row is dirty;
 * setLifecycleOwner() passes the same owner down; executeBindings() clears this binding's flag and
 * then runs each row's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.ViewDataBinding;

public final class DetailContentCompactBinding extends
        DetailContentBinding {

    /**
     * The three rout_box includes sit inside the view at slot 1 and take slots 2, 3 and 4, all
     * with the same layout resource id. The 22 is the slot count: viewsWithIds uses slots up to
     * 21, so 22 entries are needed, and slot 0 appears in neither table.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Seventeen view ids, each mapped to its own slot from 5 to 21.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(22);
        includedLayouts.setIncludes(                1,
                new String[]{"rout_box", "rout_box", "rout_box"},
                new int[]{2, 3, 4},
                new int[]{2131558838, 2131558838, 2131558838});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131363417, 5);
        viewsWithIds.put(2131361970, 6);
        viewsWithIds.put(2131363185, 7);
        viewsWithIds.put(2131363184, 8);
        viewsWithIds.put(2131363186, 9);
        viewsWithIds.put(2131362419, 10);
        viewsWithIds.put(2131362212, 11);
        viewsWithIds.put(2131362211, 12);
        viewsWithIds.put(2131362213, 13);
        viewsWithIds.put(2131363076, 14);
        viewsWithIds.put(2131362727, 15);
        viewsWithIds.put(2131363078, 16);
        viewsWithIds.put(2131363148, 17);
        viewsWithIds.put(2131363149, 18);
        viewsWithIds.put(2131361897, 19);
        viewsWithIds.put(2131362989, 20);
        viewsWithIds.put(2131362450, 21);
    }
    /**
     * Zero when nothing is pending; invalidateAll() sets it to 0x8 and executeBindings() resets
     * it, both under the lock on this binding.
     */
    public long dirtyFlags;

    /**
     * Passes each view straight to DetailContentBinding in the same order; the linking, tagging
     * and invalidation are added only by the other constructor.
     */
    public DetailContentCompactBinding(Object bindingComponent, View root, View contentView,
            ImageView iconImage, TextView titleText, View separator, ImageView leftIcon,
            ImageView rightIcon, Button primaryButton, Button secondaryButton, RowBinding sectionFirst,
            RowBinding sectionSecond, RowBinding sectionThird, View dividerTop,
            View dividerMiddle, View dividerBottom, View dividerEnd, TextView captionText, View spacer,
            ImageView badgeImage) {
        super(bindingComponent, root, contentView, iconImage, titleText, separator, leftIcon,
                rightIcon, primaryButton, secondaryButton, sectionFirst, sectionSecond, sectionThird,
                dividerTop, dividerMiddle, dividerBottom, dividerEnd, captionText, spacer, badgeImage);
    }

    /**
     * Binds an inflated detail_content: its views found by id, and the three route rows built from
     * their rout_box includes and linked to this binding.
     */
    public DetailContentCompactBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Each RowLargeBinding is built on the view its section id finds, so the row maps its own
        // title and subtitle inside that included view.
        this(bindingComponent, root, root.findViewById(com.zendanex.itraffic.R.id.contentView), (ImageView) root.findViewById(com.zendanex.itraffic.R.id.iconImage),
                (TextView) root.findViewById(com.zendanex.itraffic.R.id.titleText), root.findViewById(com.zendanex.itraffic.R.id.separator), (ImageView) root.findViewById(com.zendanex.itraffic.R.id.leftIcon),
                (ImageView) root.findViewById(com.zendanex.itraffic.R.id.rightIcon), (Button) root.findViewById(com.zendanex.itraffic.R.id.primaryButton), (Button) root.findViewById(com.zendanex.itraffic.R.id.secondaryButton),
                new RowLargeBinding(bindingComponent, root.findViewById(com.zendanex.itraffic.R.id.sectionFirst)),
                new RowLargeBinding(bindingComponent, root.findViewById(com.zendanex.itraffic.R.id.sectionSecond)),
                new RowLargeBinding(bindingComponent, root.findViewById(com.zendanex.itraffic.R.id.sectionThird)),
                root.findViewById(com.zendanex.itraffic.R.id.dividerTop), root.findViewById(com.zendanex.itraffic.R.id.dividerMiddle),
                root.findViewById(com.zendanex.itraffic.R.id.dividerBottom), root.findViewById(com.zendanex.itraffic.R.id.dividerEnd),
                (TextView) root.findViewById(com.zendanex.itraffic.R.id.captionText), root.findViewById(com.zendanex.itraffic.R.id.spacer), (ImageView) root.findViewById(com.zendanex.itraffic.R.id.badgeImage));
        // The rows exist only after this(...) returns, so they are linked here, before
        // invalidateAll() reaches them.
        setContainedBinding(sectionFirst);
        setContainedBinding(sectionSecond);
        setContainedBinding(sectionThird);
        // The plain tag is cleared before setRootTag attaches this binding to the root.
        root.setTag(null);
        setRootTag(root);
        // Marks this binding and all three rows dirty, so the first rebind runs for each.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // hasPendingBindings() checks only that this flag is nonzero, so 0x8 counts as
                // pending.
                dirtyFlags = 0x8L;
        }
        // Sections get the call after the flag is set and before requestRebind().
        this.sectionFirst.invalidateAll();
        this.sectionSecond.invalidateAll();
        this.sectionThird.invalidateAll();
        // One rebind request is enough for this binding and its rows, because executeBindings()
        // also runs the rows.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Only this binding's own flag is read under its lock; the rows are asked after the lock
        // is released, and the first dirty row ends the search.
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
        // The base class gets the owner first, then each row gets the same owner in turn.
        super.setLifecycleOwner(lifecycleOwner);
        this.sectionFirst.setLifecycleOwner(lifecycleOwner);
        this.sectionSecond.setLifecycleOwner(lifecycleOwner);
        this.sectionThird.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any id and value and stores nothing; no field here holds a variable.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the rows run, so an invalidateAll() that arrives while
            // they rebind leaves this binding dirty again.
            this.dirtyFlags = 0;
        }
        // Runs each row's own pending bindings, in first, second, third order.
        executeBindingsOn(this.sectionFirst);
        executeBindingsOn(this.sectionSecond);
        executeBindingsOn(this.sectionThird);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that a field change needs no rebind.
        return false;
    }
}
