/*
 * Binding for the image-and-subtitle layout whose only state is dirtyFlags. invalidateAll sets it
 * to 1 and asks for a rebind, executeBindings resets it to 0 without writing to any view, and
 * hasPendingBindings reports it, with every access under the instance lock.
 */
package app.ui.databinding;

import com.zendanex.itraffic.R;

import android.view.View;

public final class ImageSubtitleBindingImpl extends ImageSubtitleBinding {

    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Three ids mapped to slots 1 to 3 for mapBindings.
        sViewsWithIds.put(R.id.subtitle_icon_image, 1);
        sViewsWithIds.put(R.id.secondary_subtitle_text, 2);
        sViewsWithIds.put(R.id.secondary_title_text, 3);
    }

    public long dirtyFlags;

    public ImageSubtitleBindingImpl(View root, android.widget.ImageView iconImage, android.widget.TextView titleText, android.widget.TextView subtitleText, Object bindingComponent) {
        // Keeps the superclass argument order, with bindingComponent last.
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
        // Returns true for any field change and leaves dirtyFlags as it is.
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
