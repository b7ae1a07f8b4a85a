/*
 * Binds a layout of two TextViews in a RelativeLayout root, mapped in one mapBindings pass over
 * three slots and passed to TextRowBaseBinding. After mapping, it clears the container's tag, tags
 * the root with this binding and schedules the first bind. invalidateAll sets dirtyFlags to 1, and
 * executeBindings clears it without updating views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class TextPairBinding extends TextRowBaseBinding  {
    public static final SparseIntArray viewIds;
    // Non-zero while a rebind is pending.
    public long dirtyFlags;
    static {
        viewIds = new SparseIntArray();
        // This id fills slot 1, which the private constructor passes as bottomText; the next id
        // fills slot 2, passed as topText.
        viewIds.put(2131363377, 1);
        viewIds.put(2131362238, 2);
    }

    public TextPairBinding(Object bindingComponent, View root, TextView topText, RelativeLayout container, TextView bottomText) {
        super(bindingComponent, root, topText, container, bottomText);
    }

    /** Binds an inflated rout_box_stadium: root container at slot 0, texts at slots 1 and 2. */
    public TextPairBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private TextPairBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
        // Slot 2 goes first as topText and slot 1 last as bottomText. Both are TextView, so
        // swapping the indexes compiles but exchanges the two texts.
        this(bindingComponent, root, (TextView) views[2], (RelativeLayout) views[0], (TextView) views[1]);
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Written under the lock shared with hasPendingBindings and executeBindings;
            // requestRebind runs after the lock is released.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object item) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
