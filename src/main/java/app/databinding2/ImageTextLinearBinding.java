/*
 * Binds a layout whose root LinearLayout holds an ImageView and a TextView, located by id through
 * viewIdToIndex. The public constructor gathers three slots with mapBindings, and the private one
 * passes slots 1 and 2 to the base and marks the binding dirty. There are no variables or
 * expressions: setVariable accepts and drops any value and executeBindings just clears the flags,
 * so a rebind changes no view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ImageTextLinearBinding extends ImageTextBindingBase {
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        viewIdToIndex = new SparseIntArray();
        ImageTextLinearBinding.viewIdToIndex.put(2131362591, 1);
        ImageTextLinearBinding.viewIdToIndex.put(2131363447, 2);
    }

    public ImageTextLinearBinding(final DataBindingComponent _bindingComponent, final View view) {
        // 3 slots: the root at 0, the image at 1, the text at 2.
        this(_bindingComponent, view, ViewDataBinding.mapBindings(_bindingComponent, view, 3, null, ImageTextLinearBinding.viewIdToIndex));
    }

    private ImageTextLinearBinding(final DataBindingComponent _bindingComponent, final View view, final Object[] views) {
        super(_bindingComponent, view, (ImageView) views[1], (TextView) views[2]);

        // Starts with all bits set; invalidateAll() then leaves only 1.
        this.dirtyFlags = -1L;
        ((LinearLayout) views[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Schedules executeBindings through the data binding framework after the flag is set.
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, final Object object) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
