/*
 * Gives the card_info binding a dirty flag: invalidateAll sets it under the object's monitor and
 * asks ViewDataBinding to schedule a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is non-zero. No view is changed during execution, and setVariable accepts
 * every id by returning true. The constructor takes its views as arguments, while viewIdMap pairs
 * view ids with slots 1 to 10.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class CardInfoFullBinding extends CardInfoBinding {
	public CardInfoFullBinding(Object bindingComponent, View view, CardView cardView, ImageView primaryImage, TextView primaryText, TextView secondaryText, ImageView secondaryImage, TextView titleText, ImageView badgeImage, TextView badgeText, ImageView trailingImage) {
		super(bindingComponent, view, cardView, primaryImage, primaryText, secondaryText, secondaryImage, titleText, badgeImage, badgeText, trailingImage);
	}
	
	public static final SparseIntArray viewIdMap;
	
	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(2131362085, 1);
		viewIdMap.put(2131362457, 2);
		viewIdMap.put(2131362750, 3);
		viewIdMap.put(2131363542, 4);
		viewIdMap.put(2131363306, 5);
		viewIdMap.put(2131363308, 6);
		viewIdMap.put(2131363307, 7);
		viewIdMap.put(2131363309, 8);
		viewIdMap.put(2131362971, 9);
		viewIdMap.put(2131363375, 10);
	}

	/**
	 * Starts at 0; invalidateAll() sets it to 1, o() clears it, and r() is true for any non-zero value.
	 */
	public long dirtyFlags;
	
	@Override
	public final void invalidateAll() {
		// The flag is a 64-bit long, so every read and write holds the same monitor; without it a
		// check could see a half-written value.
		synchronized (this) {
			dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		return true;
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags == 0) {
				return false;
			}
		}
		return true;
	}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
