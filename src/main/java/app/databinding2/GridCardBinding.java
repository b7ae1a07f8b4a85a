/*
 * Concrete PhotoCardBinding, built either from views the caller supplies or by id lookup under the
 * root. The lookup constructor treats the root itself as the CardView, clears its tag, marks it as
 * owned and invalidates. The view-taking constructor does none of that, so its flags stay 0 until
 * invalidateAll() runs. A single dirty bit, 0x1, is the only state.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class GridCardBinding extends PhotoCardBinding {

    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131362600, 1);
        VIEW_IDS.put(2131363459, 2);
        VIEW_IDS.put(2131362601, 3);
        VIEW_IDS.put(2131363460, 4);
        VIEW_IDS.put(2131362166, 5);
    }

    public GridCardBinding(Object bindingComponent, View root, TextView circleView, ImageView gridCardImage, ImageView gridCardIcon, TextView singleClick, TextView singleText, CardView gridCardTitle) {
        // Arguments go up in order, so circleView, singleClick, singleText and gridCardTitle land
        // in titleView, captionView, dateView and cardView.
        super(bindingComponent, root, circleView, gridCardImage, gridCardIcon, singleClick, singleText, gridCardTitle);
    }

    /** Binds an inflated photo_card: title, image, icon, caption, date and the card, found by id. */
    public GridCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // findViewById gives null for an absent id, which leaves that field null; the root must be
        // a CardView or the last cast throws.
        this(bindingComponent, root, (TextView) root.findViewById(com.zendanex.itraffic.R.id.titleView), (ImageView) root.findViewById(com.zendanex.itraffic.R.id.imageView),
                (ImageView) root.findViewById(com.zendanex.itraffic.R.id.iconView), (TextView) root.findViewById(com.zendanex.itraffic.R.id.captionView),
                (TextView) root.findViewById(com.zendanex.itraffic.R.id.dateView), (CardView) root);
        // The root's tag is cleared before setRootTag() stores this binding on it.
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
