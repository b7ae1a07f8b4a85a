/*
 * Data binding over four TextViews with no bound variables. viewIdMap maps eight ids to slots 1 to
 * 8, and dirtyFlags follows the usual set-on-invalidate, clear-on-execute pattern under the
 * object's lock.
 */
package app.databinding2;

import com.zendanex.itraffic.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public final class TextGridBinding extends PersonalizationDetailsSectionLocationBinding {
	public static final SparseIntArray viewIdMap;
	public long dirtyFlags;

	static {
		viewIdMap = new SparseIntArray();
		// The first two keys are literal id numbers rather than R fields, so they do not follow
		// changes to the generated resource ids.
		viewIdMap.put(2131362246, 1);
		viewIdMap.put(2131362251, 2);
		viewIdMap.put(R.id.userView, 3);
		viewIdMap.put(R.id.messageLayout, 4);
		viewIdMap.put(R.id.messageMainLayout, 5);
		viewIdMap.put(R.id.messageHead, 6);
		viewIdMap.put(R.id.messageTitle, 7);
		viewIdMap.put(R.id.messageContent, 8);
	}

	@Override
	public final boolean setVariable(int variableId, Object data) {
		// Accepts any variable id without storing data.
		return true;
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			// Read under the lock so a flag set on another thread is seen.
			if (dirtyFlags == 0) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Any nonzero value marks a rebind as pending.
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			// Nothing else runs during a pass.
			dirtyFlags = 0L;
		}
	}

	/**
	 * Argument order passes straight to PersonalizationDetailsSectionLocationBinding; all four share the TextView type, so a
	 * swap still compiles.
	 */
	public TextGridBinding(Object obj, View root, TextView firstText, TextView secondText,
			TextView thirdText, TextView fourthText) {
		super(obj, root, firstText, secondText, thirdText, fourthText);
	}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
