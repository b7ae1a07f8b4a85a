/*
 * Binds a relative layout with four id-mapped views, passing its image view and text view to the
 * base and keeping one dirty word. The constructor maps five slots, clears the root's tag, tags
 * the root and invalidates, so a rebind is due from the start. executeBindings() only resets the
 * word.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ImageTextBinding extends ImageTextBaseBinding   {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 4; slot 0 is the RelativeLayout root.
        sViewsWithIds.put(2131362085, 1);
        sViewsWithIds.put(2131362086, 2);
        sViewsWithIds.put(2131363503, 3);
        sViewsWithIds.put(2131362091, 4);
    }

    /**
     * Holds -1 until invalidateAll() at the end of the constructor sets it to 1.
     */
    public long mDirtyFlags = -1L;

    public ImageTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ImageTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes imageView and slot 4 becomes textView.
        super(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[4]);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; the binding only reports whether a pass was
            // requested.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
