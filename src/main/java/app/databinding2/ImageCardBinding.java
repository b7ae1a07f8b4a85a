/*
 * Concrete CardRowBinding, built either from views the caller supplies or by id lookup under the
 * root. The lookup path clears the root tag, marks the root as owned by this binding and
 * invalidates; the view-taking path leaves that to the caller. Pending work is a single dirty bit,
 * 0x1, which executeBindings() resets without binding any data. setVariable() and onFieldChange()
 * change nothing.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class ImageCardBinding extends CardRowBinding {

    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131362090, 1);
        VIEW_IDS.put(2131363369, 2);
        VIEW_IDS.put(2131362091, 3);
        VIEW_IDS.put(2131363375, 4);
    }

    /**
     * Passed straight up, so backdropView becomes leftImage and endIconView rightImage. Flags stay
     * 0 until invalidateAll() runs.
     */
    public ImageCardBinding(Object bindingComponent, View root, CardView cardView, View cardDivider, TextView primaryView, ImageView backdropView, ImageView endIconView) {
        super(bindingComponent, root, cardView, cardDivider, primaryView, backdropView, endIconView);
    }

    /** Binds an inflated card_row: the image card (also the row's sized view), title and both images, found by id. */
    public ImageCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // An absent id leaves its field null, and a view of the wrong type makes its cast throw
        // ClassCastException.
        this(bindingComponent, root, (CardView) root.findViewById(com.zendanex.itraffic.R.id.cardView), root.findViewById(com.zendanex.itraffic.R.id.cardView),
                (TextView) root.findViewById(com.zendanex.itraffic.R.id.titleView), (ImageView) root.findViewById(com.zendanex.itraffic.R.id.leftImage),
                (ImageView) root.findViewById(com.zendanex.itraffic.R.id.rightImage));
        // Order matters: the tag is cleared before setRootTag() stores this binding, and
        // invalidateAll() comes last so the first bind sees every field set.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
            requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Reports success for any id while keeping nothing.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    // dirty flag
    public long mDirtyFlags;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
