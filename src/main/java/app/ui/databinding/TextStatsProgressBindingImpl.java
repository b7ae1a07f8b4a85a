/*
 * Stats binding that sets no text or progress itself and tracks only whether a rebind is due.
 * invalidateAll sets dirtyFlags to 1 and requests a rebind, executeBindings sets it to 0, and
 * hasPendingBindings returns true while it is nonzero. Every access is synchronized on this
 * instance.
 */
package app.ui.databinding;

import com.zendanex.itraffic.R;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class TextStatsProgressBindingImpl extends TextStatsProgressBinding {

    /**
     * Eight ids at slots 1 to 8, ending with progress_indicator at 8.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.label_text, 1);
        sViewsWithIds.put(R.id.value_text, 2);
        sViewsWithIds.put(R.id.detail_text, 3);
        sViewsWithIds.put(R.id.caption_text, 4);
        sViewsWithIds.put(R.id.footer_text, 5);
        sViewsWithIds.put(R.id.footer_label_text, 6);
        sViewsWithIds.put(R.id.footer_detail_text, 7);
        sViewsWithIds.put(R.id.progress_indicator, 8);
    }

    public long dirtyFlags;

    public TextStatsProgressBindingImpl(Object bindingComponent, View root, TextView labelText, TextView valueText, TextView detailText, TextView captionText, TextView footerText, ProgressBar progressBar) {
        super(bindingComponent, root, labelText, valueText, detailText, captionText, footerText, progressBar);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // For example, after this hasPendingBindings returns true; once executeBindings runs
            // it returns false until the next invalidateAll.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns true for any field, without changing dirtyFlags.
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
