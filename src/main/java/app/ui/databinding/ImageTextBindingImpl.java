/*
 * Image-and-text binding that binds no data and keeps one pending flag: invalidateAll marks it and
 * schedules a rebind, executeBindings clears it, and hasPendingBindings tests it, all inside
 * synchronized blocks on this instance.
 */
package app.ui.databinding;

import com.zendanex.itraffic.R;

import android.view.View;

public final class ImageTextBindingImpl extends ImageTextBinding {

    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // icon_image, title_text and subtitle_text take slots 1, 2 and 3.
        sViewsWithIds.put(R.id.icon_image, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.subtitle_text, 3);
    }

    public long dirtyFlags;

    public ImageTextBindingImpl(View root, android.widget.ImageView iconImage, android.widget.TextView titleText, android.widget.TextView subtitleText, Object bindingComponent) {
        super(root, iconImage, titleText, subtitleText, bindingComponent);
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
            // Nonzero means a rebind is due: the flag is 1 after invalidateAll and 0 after
            // executeBindings.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id by returning true, but the value is not kept.
        return true;
    }
}
