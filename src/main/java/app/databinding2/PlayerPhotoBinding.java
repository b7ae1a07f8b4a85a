/*
 * Binds a layout whose root ConstraintLayout holds an ExoPlayer PlayerView and two ImageViews, all
 * found by id. mapBindings fills four slots; the private constructor passes slot 2 and slot 3 as
 * the base's two ImageView parameters and slot 1 as its PlayerView, so slot 2 becomes closeButton
 * and slot 3 muteButton. No variables are bound, so executeBindings only clears the flag that
 * invalidateAll sets.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class PlayerPhotoBinding extends PlayerBindingBase {
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(2131363517, 1);
        viewIdToIndex.put(2131362118, 2);
        viewIdToIndex.put(2131362850, 3);
    }

    public PlayerPhotoBinding(final DataBindingComponent _bindingComponent, final View view) {
        // 4 slots: the root plus the three mapped ids.
        this(_bindingComponent, view, ViewDataBinding.mapBindings(_bindingComponent, view, 4, null, viewIdToIndex));
    }

    private PlayerPhotoBinding(final DataBindingComponent _bindingComponent, final View view, final Object[] views) {
        super(_bindingComponent, view, (ImageView) views[2], (ImageView) views[3], (PlayerView) views[1]);

        // Starts with all bits set; invalidateAll() then sets the flags to 1.
        this.dirtyFlags = -1L;

        ((ConstraintLayout) views[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, final Object object) {
        // Accepts any id and ignores the value.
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
        // Nothing is observed, so no field change is reported.
        return false;
    }
}
