package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import M1.d_2;
import M1.g_2;

public final class CardImageTextBinding extends CardBaseBinding {
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        // Maps view ids to slots in the views array. Slot 0 is not in the map and is cast as the
        // root layout below.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(2131362066, 1);
        viewIdToIndex.put(2131362591, 2);
        viewIdToIndex.put(2131363447, 3);
    }

    public CardImageTextBinding(final d_2 _bindingComponent, final View view) {
        // The size 4 covers the root plus the three mapped views.
        this(_bindingComponent, view, g_2.I(_bindingComponent, view, 4, null, viewIdToIndex));
    }

    private CardImageTextBinding(final d_2 _bindingComponent, final View view, final Object[] views) {
        // Slots 1, 2 and 3 must hold a CardView, ImageView and TextView, or the casts throw.
        super(_bindingComponent, view, (CardView) views[1], (ImageView) views[2], (TextView) views[3]);
        // Starting at -1 sets every bit. F() then narrows the flags to 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        this.L(view);
        this.F();
    }

    @Override
    public final void F() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.J();
    }

    @Override
    public final boolean M(final Object object) {
        // Accepts every object.
        return true;
    }

    @Override
    public final void o() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean r() {
        // Changes are pending while any bit is set, until o() resets the flags to 0.
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
}
