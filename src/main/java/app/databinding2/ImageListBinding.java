/*
 * Binds a layout with an image view and a recycler view and keeps one dirty word for them. The
 * mapping constructor fills four slots by id and passes slots 2 and 3 through the four-argument
 * constructor. It then clears the root's tag, tags the root and invalidates, so only that path
 * starts with a rebind due. executeBindings() merely resets the word.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageListBinding extends ImageRecyclerBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 3; slot 0 is the root.
        sViewsWithIds.put(2131363470, 1);
        sViewsWithIds.put(2131361970, 2);
        sViewsWithIds.put(2131363025, 3);
    }

    /**
     * Starts at 0 because the constructor never calls invalidateAll(). r() reports false until invalidateAll() runs, and
     * true after that until o() clears it.
     */
    public long mDirtyFlags;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks a rebind as due; besides 0, 1 is the only value this
                // class sets.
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
            // Clears the word only; no view is updated.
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

    public ImageListBinding(Object bindingComponent, View root, ImageView imageView, RecyclerView recyclerView) {
        super(bindingComponent, root, imageView, recyclerView);
    }

    /** Binds an inflated twenty_four_home_fragment: the pin image at slot 2, the category grid at slot 3. */
    public ImageListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ImageListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
        this(bindingComponent, root, (ImageView) views[2], (RecyclerView) views[3]);
        ((View) views[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
