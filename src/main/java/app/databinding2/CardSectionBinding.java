/*
 * Data binding for a card section layout with no bound variables. The public constructor maps the
 * inflated tree into 13 slots through viewIdMap, and the private one takes seven views and the
 * root out of those slots, then tags the root and schedules a first pass. dirtyFlags is the only
 * state: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it, each
 * under the object's lock.
 */
package app.databinding2;

import com.zendanex.itraffic.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class CardSectionBinding extends ButtonCardBinding {
	/**
	 * Keys are view ids and values are slot indexes into the array mapBindings returns, so each id
	 * here decides which slot the private constructor must read for that view.
	 */
	public static final SparseIntArray viewIdMap;
	/**
	 * Zero means nothing is pending and any nonzero value means a rebind is due. It is written
	 * only inside synchronized blocks.
	 */
	public long dirtyFlags;

	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.cardContent, 1);
		viewIdMap.put(R.id.cardIcon, 2);
		viewIdMap.put(R.id.cardShadow, 3);
		viewIdMap.put(R.id.cardCorners, 4);
		viewIdMap.put(R.id.cardFooter, 5);
		viewIdMap.put(R.id.cardActionButton, 6);
		viewIdMap.put(R.id.cardShadowLayout, 7);
		viewIdMap.put(R.id.cardRoot, 8);
		viewIdMap.put(R.id.cardAppearance, 9);
		viewIdMap.put(R.id.cardShadowAppearance, 10);
		viewIdMap.put(R.id.cardTitle, 11);
		viewIdMap.put(R.id.cardSubtitle, 12);
	}

	@Override
	public final boolean setVariable(int variableId, Object data) {
		// Accepts every variable id and stores nothing, so callers always see the variable as
		// handled.
		final boolean changed = true;
		return changed;
	}

	@Override
	public final boolean hasPendingBindings() {
		// The read happens under the lock so a flag set by invalidateAll on another thread is seen
		// here.
		synchronized (this) {
			if (dirtyFlags == 0) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Set to 0x1 before requestRebind() runs; o() resets it to zero.
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			// Only clears the flag, because there are no expressions to evaluate.
			dirtyFlags = 0L;
		}
	}

	public CardSectionBinding(Object object, View view, ImageView imageView,
			ConstraintLayout constraintLayout, MaterialCardView cardView,
			ConstraintLayout footerLayout, Button button, TextView textView, TextView subtitleText) {
		super(object, view, imageView, constraintLayout, cardView, footerLayout, button, textView,
				subtitleText);
	}

	/** Binds an inflated wizard_initiation_section: 13 slots, the root ConstraintLayout at 0. */
	public CardSectionBinding(androidx.databinding.DataBindingComponent component, View view) {
		// The slot array has to exist before the private constructor runs, so it is built here and
		// passed through this() as an extra argument.
		this(component, view, mapBindings(component, view, 13, null, viewIdMap));
	}

	private CardSectionBinding(androidx.databinding.DataBindingComponent component, View view, Object[] views) {
		// Views are taken by slot number, not by name: the ImageView is whatever view viewIdMap
		// puts in slot 4. Changing viewIdMap without these indexes either throws
		// ClassCastException or binds a different view of the same type.
		this(component, view, (ImageView) views[4], (ConstraintLayout) views[1], (MaterialCardView) views[8],
				(ConstraintLayout) views[11], (Button) views[5], (TextView) views[7], (TextView) views[10]);
		((View) views[0]).setTag(null);
		// The root's layout tag was just cleared; setRootTag now tags the root with this binding
		// so the binding can be found from the view.
		setRootTag(view);
		// Runs last, after every field is assigned, so the first scheduled pass sees a complete
		// binding.
		invalidateAll();
	}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no field change ever asks for a rebind.
        return false;
    }
}
