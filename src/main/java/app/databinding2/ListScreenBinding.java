/*
 * Keeps one dirty word for a RecyclerRelativeBinding built from a recycler view, two relative
 * layouts and a linear layout passed in directly. invalidateAll() sets the word to 1 and requests
 * a rebind. executeBindings() sets it back to 0 without touching a view, and hasPendingBindings()
 * reports whether it is non-zero.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ListScreenBinding extends RecyclerRelativeBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363372, 1);
        sViewsWithIds.put(2131362716, 2);
        sViewsWithIds.put(2131363137, 3);
        sViewsWithIds.put(2131363374, 4);
        sViewsWithIds.put(2131363371, 5);
        sViewsWithIds.put(2131362752, 6);
    }

    /**
     * Starts at 0: the constructor goes straight to super and never calls invalidateAll(). r() therefore stays
     * false until invalidateAll() runs.
     */
    public long mDirtyFlags;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Claims every variable id while keeping nothing.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    public ListScreenBinding(Object bindingComponent, View root, RecyclerView recyclerView,
            RelativeLayout relativeLayout, LinearLayout linearLayout, RelativeLayout secondRelativeLayout) {
        // Views are forwarded in the given order with no tag clearing or root tagging, unlike the
        // mapping constructors of the sibling bindings.
        super(bindingComponent, root, recyclerView, relativeLayout, linearLayout, secondRelativeLayout);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field change requests a rebind.
        return false;
    }
}
