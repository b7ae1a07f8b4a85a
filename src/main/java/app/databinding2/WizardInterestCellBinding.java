/*
 * Data binding for an interest cell built on IconTextBinding; it stores none of the variables
 * passed to it. invalidateAll marks the binding dirty under its own lock and requests a rebind.
 * executeBindings clears the flag under the same lock, and hasPendingBindings reports whether it
 * is still set. viewIdMap ties five view ids to slots numbered one to five.
 */
package app.databinding2;

import com.zendanex.itraffic.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class WizardInterestCellBinding extends IconTextBinding {
	public static final SparseIntArray viewIdMap;
	public long dirtyFlags;

	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.moreCards, 1);
		viewIdMap.put(R.id.moreCardTop, 2);
		viewIdMap.put(R.id.cardShadow, 3);
		viewIdMap.put(R.id.cardContainerView, 4);
		viewIdMap.put(R.id.moreCardsTop, 5);
	}

	@Override
	public final boolean setVariable(int variableId, Object data) {
		// Always true, for any argument including null.
		final boolean changed = true;
		return changed;
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			// Only this binding's own flags count; IconTextBinding holds no nested binding.
			if (dirtyFlags == 0) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// A single bit, which o() clears back to zero.
			dirtyFlags = 0x1L;
		}
		// requestRebind runs after the lock is released, with the flag already set, so a rebind
		// sees pending work and executeBindings then clears it.
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0L;
		}
	}

	public WizardInterestCellBinding(Object object, View view, ImageView imageView, TextView textView,
			ImageView arrowView, View divider) {
		super(object, view, imageView, textView, arrowView, divider);
	}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
