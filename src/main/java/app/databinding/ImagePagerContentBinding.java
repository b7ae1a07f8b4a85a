/*
 * Binds an inflated pager layout by finding its three images and its ViewPager by id, attaching
 * the binding to the root view and marking it dirty. dirtyFlags is its only state: invalidateAll()
 * sets it, executeBindings() clears it and hasPendingBindings() reports it, each under the lock on
 * this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

public final class ImagePagerContentBinding extends ImagePagerBinding  {

    /**
     * Seven view ids, mapped to slots 1 to 7.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131363522, 1);
        viewsWithIds.put(2131362724, 2);
        viewsWithIds.put(2131362663, 3);
        viewsWithIds.put(2131362624, 4);
        viewsWithIds.put(2131362665, 5);
        viewsWithIds.put(2131363053, 6);
        viewsWithIds.put(2131362436, 7);
    }
    /**
     * Nonzero from invalidateAll() until the next executeBindings().
     */
    public long dirtyFlags;

    /**
     * Forwards the views unchanged and does no tagging or invalidation.
     */
    public ImagePagerContentBinding(Object bindingComponent, View root, ImageView firstImage,
            ImageView secondImage, ImageView thirdImage, ViewPager pager) {
        super(bindingComponent, root, firstImage, secondImage, thirdImage, pager);
    }

    /** Binds an inflated image_pager: the three step images and the pager, found by id. */
    public ImagePagerContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, (ImageView) root.findViewById(com.zendanex.itraffic.R.id.firstImage), (ImageView) root.findViewById(com.zendanex.itraffic.R.id.secondImage),
                (ImageView) root.findViewById(com.zendanex.itraffic.R.id.thirdImage), (ViewPager) root.findViewById(com.zendanex.itraffic.R.id.pager));
        // The plain tag is cleared before setRootTag attaches this binding to the root.
        root.setTag(null);
        setRootTag(root);
        // The first rebind then runs before any change has happened.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // With no nested bindings, invalidateAll() only sets this single flag and calls requestRebind().
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The answer depends on this flag alone.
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
