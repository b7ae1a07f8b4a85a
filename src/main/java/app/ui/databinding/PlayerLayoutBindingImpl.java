/*
 * Binds the player_layout and keeps one pending-rebind flag. The public two-argument constructor
 * lets mapBindings fill a six-slot array from the root. The private constructor casts slots 1 to 5
 * into the five view fields, clears the root's tag, registers this binding with setRootTag and
 * invalidates. The remaining methods only set, clear or test dirtyFlags under the instance lock.
 */
package app.ui.databinding;

import com.zendanex.itraffic.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;

public final class PlayerLayoutBindingImpl extends PlayerLayoutBinding {

    /**
     * Slot numbers match the casts below: 1 controls, 2 thumbnail, 3 player, 4 overlay, 5
     * container.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.controls_layout, 1);
        sViewsWithIds.put(R.id.thumbnail_image, 2);
        sViewsWithIds.put(R.id.player_view, 3);
        sViewsWithIds.put(R.id.overlay_view, 4);
        sViewsWithIds.put(R.id.container_layout, 5);
    }

    public long dirtyFlags;

    public PlayerLayoutBindingImpl(Object bindingComponent, View root, LinearLayout controlsLayout, ImageView thumbnailImage, PlayerView playerView, View overlayView, ConstraintLayout containerLayout) {
        super(bindingComponent, root, controlsLayout, thumbnailImage, playerView, overlayView, containerLayout);
    }

    /** Binds an inflated player_layout: the root frame at slot 0 and its five views at slots 1 to 5. */
    public PlayerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Done inside this(...) because mapBindings must run before any constructor body can.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private PlayerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
        // Slot 0 is not passed on, and each cast throws ClassCastException if the view at that id
        // has another type.
        this(bindingComponent, root, (LinearLayout) views[1], (ImageView) views[2], (PlayerView) views[3],
                (View) views[4], (ConstraintLayout) views[5]);
        root.setTag(null);
        setRootTag(root);
        // Runs last, so a rebind is pending once the fields and root tag are in place.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
