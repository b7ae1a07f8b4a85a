/*
 * Binding for the card_base layout that keeps the card, icon and title views and one dirty flag.
 * It declares no variables, so a rebind only clears the flag. The constructors map the views into
 * slots, set the root tag and mark everything dirty; invalidateAll, hasPendingBindings and
 * executeBindings then share dirtyFlags under the object's lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zendanex.itraffic.R;

/**
 * Binding for layout card_base: the CardView root is slot 0, the icon and title slots 1 and 2.
 */
public final class CardBaseBindingImpl extends CardBaseBinding {
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.icon_image, 1);
        viewIdToIndex.put(R.id.title_text, 2);
    }

    public CardBaseBindingImpl(final DataBindingComponent _bindingComponent, final View view) {
        // 3 is the slot count, one more than the highest index 2 in viewIdToIndex; null means
        // there are no includes.
        this(_bindingComponent, view, ViewDataBinding.mapBindings(_bindingComponent, view, 3, null, viewIdToIndex));
    }

    private CardBaseBindingImpl(final DataBindingComponent _bindingComponent, final View view, final Object[] views) {
        super(_bindingComponent, view, (CardView) views[0], (ImageView) views[1], (TextView) views[2]);
        // -1 sets every bit until invalidateAll below narrows it to 1.
        this.dirtyFlags = -1L;
        this.cardView.setTag(null);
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
        // Every variable id is reported as accepted, though nothing is stored.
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
            // True from construction or invalidateAll until executeBindings stores 0.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
