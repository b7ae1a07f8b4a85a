package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;

import M1.d_2;
import M1.g_2;

public final class PhotoBinding extends PhotoBaseBinding {
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        viewIdToIndex = new SparseIntArray();
        // Slot 1 is the PhotoView and slot 2 the ImageView, and the constructor passes them to
        // super in the reverse order.
        viewIdToIndex.put(2131362967, 1);
        viewIdToIndex.put(2131362118, 2);
    }

    public PhotoBinding(final d_2 _bindingComponent, final View view) {
        // The size 3 covers the root plus the two mapped views.
        this(_bindingComponent, view, g_2.I(_bindingComponent, view, 3, null, viewIdToIndex));
    }

    private PhotoBinding(final d_2 _bindingComponent, final View view, final Object[] array) {
        super(_bindingComponent, view, (ImageView) array[2], (PhotoView) array[1]);
        // Starts with all bits set; F() then sets the flags to 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) array[0]).setTag(null);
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
        // Every object is accepted.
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
        // Pending while the flags are nonzero; o() clears them.
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
}
