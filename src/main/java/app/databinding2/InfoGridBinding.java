/*
 * Binds a grid layout whose views are found by id: viewIdToIndex sends eleven ids to slots 1 to
 * 11, mapBindings fills the slot array from an inflated root, and the private constructor passes
 * the slots to the base in the order its parameters expect. There are no variables or expressions,
 * so dirtyFlags is the only state: invalidateAll raises it, executeBindings clears it and
 * hasPendingBindings reports it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class InfoGridBinding extends InfoGridBindingBase {
    /**
     * Keys are view ids and values are slot indexes; an id not listed here is not captured.
     */
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(2131362168, 1);
        viewIdToIndex.put(2131362170, 2);
        viewIdToIndex.put(2131363169, 3);
        viewIdToIndex.put(2131363170, 4);
        viewIdToIndex.put(2131362167, 5);
        viewIdToIndex.put(2131362472, 6);
        viewIdToIndex.put(2131363243, 7);
        viewIdToIndex.put(2131363244, 8);
        viewIdToIndex.put(2131362471, 9);
        viewIdToIndex.put(2131362295, 10);
        viewIdToIndex.put(2131362296, 11);
    }

    public InfoGridBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout,
                           TextView titleText, ConstraintLayout firstCell, ConstraintLayout secondCell,
                           TextView valueText, TextView unitText, TextView labelText,
                           TextView hintText, TextView footerText, TextView footerHint) {
        // Forwards the views unchanged. dirtyFlags stays 0 and invalidateAll() is not called, so r() is false
        // until invalidateAll() runs.
        super(_bindingComponent, _root, rootLayout, titleText, firstCell, secondCell, valueText, unitText, labelText, hintText, footerText, footerHint);
    }

    /** Binds an inflated personalization_event_date_area: the root grid at slot 0 and its views at 1 to 11. */
    public InfoGridBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 covers the root slot plus the eleven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIdToIndex));
    }

    private InfoGridBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] v) {
        // Routes through the public constructor, which forwards to the base without touching
        // dirtyFlags.
        this(bindingComponent, root, (ConstraintLayout) v[5], (TextView) v[1], (ConstraintLayout) v[0],
                (ConstraintLayout) v[2], (TextView) v[10], (TextView) v[11], (TextView) v[3], (TextView) v[4],
                (TextView) v[7], (TextView) v[8]);
        // Clears the root view's plain tag, then setRootTag attaches this binding to the root.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Set to 1 under the lock before requestRebind() runs, so r() already sees the change pending.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // Accepts any id and keeps nothing.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole binding pass; no view is written.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True between invalidateAll() and the next o().
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is ever reported.
        return false;
    }
}
