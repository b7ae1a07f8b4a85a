/*
 * Binding for the image_title layout with a single pending flag. The two-argument constructor
 * finds the icon, title and subtitle by id on the root and stores them through the superclass. It
 * then registers itself on the root with setRootTag and invalidates, so every binding built that
 * way starts with a rebind due.
 */
package app.ui.databinding;

import com.zendanex.itraffic.R;

import android.view.View;

public final class ImageTitleBindingImpl extends ImageTitleBinding {

    /**
     * Five ids with slots 1 to 5; the constructor below looks its views up with findViewById and
     * does not read this table.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_icon_image, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.subtitle_dummy_text, 3);
        sViewsWithIds.put(R.id.subtitle_text, 4);
        sViewsWithIds.put(R.id.progress_indicator, 5);
    }

    public long dirtyFlags;

    public ImageTitleBindingImpl(View root, android.widget.ImageView iconImage, android.widget.TextView titleText, android.widget.TextView subtitleText, Object bindingComponent) {
        super(root, iconImage, titleText, subtitleText, bindingComponent);
    }

    /** Binds an inflated image_title: its icon, title and subtitle, found by id. */
    public ImageTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // findViewById returns null for an id absent from the layout, so a field can end up null
        // here rather than the call failing.
        this(root, (android.widget.ImageView) root.findViewById(com.zendanex.itraffic.R.id.title_icon_image),
                (android.widget.TextView) root.findViewById(com.zendanex.itraffic.R.id.title_text),
                (android.widget.TextView) root.findViewById(com.zendanex.itraffic.R.id.subtitle_text), bindingComponent);
        // Cleared before setRootTag stores this binding on the root.
        root.setTag(null);
        setRootTag(root);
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
