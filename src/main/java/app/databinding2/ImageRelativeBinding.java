/*
 * Fills HeaderImageBinding's icon, container and avatar from one mapBindings pass over four slots.
 * It then clears the root slot's tag, tags the root and schedules the first bind. Its dirtyFlags
 * is set by invalidateAll and cleared by executeBindings without updating any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ImageRelativeBinding extends HeaderImageBinding  {
    public static final SparseIntArray viewIds;
    // Non-zero while a rebind is pending.
    public long dirtyFlags;
    static {
        viewIds = new SparseIntArray();
        // Slot 1 becomes avatar, slot 2 icon and slot 3 container, as read by the private
        // constructor.
        viewIds.put(2131363153, 1);
        viewIds.put(2131362049, 2);
        viewIds.put(2131362229, 3);
    }

    public ImageRelativeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    // Takes the views that were mapped once by the public constructor.
    private ImageRelativeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow HeaderImageBinding's parameter order with icon first, so slot 2 is passed
        // before slot 3 and slot 1 comes last.
        super(bindingComponent, root, (ImageView) bindings[2], (RelativeLayout) bindings[3], (ImageView) bindings[1]);
        // Overwritten with 1 by the invalidateAll call at the end of this constructor.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
