package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;

/**
 * Six-view CardView Binding
 */
public final class SixViewCardBinding extends CardBindingBase {
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        // Maps six ids to slots 1 to 6, but the constructor here takes the card directly and never
        // reads the map.
        SparseIntArray viewIdToIndex2 = new SparseIntArray();
        viewIdToIndex = viewIdToIndex2;
        viewIdToIndex.put(2131362656, 1);
        viewIdToIndex.put(2131361970, 2);
        viewIdToIndex.put(2131361991, 3);
        viewIdToIndex.put(2131363104, 4);
        viewIdToIndex.put(2131363112, 5);
        viewIdToIndex.put(2131363000, 6);
    }

    /**
     * This constructor leaves dirtyFlags at 0 and does not call F(), so r() reports nothing
     * pending until F() runs.
     */
    public SixViewCardBinding(Object _bindingComponent, View _root, CardView cardView) {
        super(_bindingComponent, _root, cardView);
    }

    @Override
    public final void F() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.J();
    }

    @Override
    public final boolean M(Object object) {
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
        // True only after F() and before o().
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
}
