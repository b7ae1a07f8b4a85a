/*
 * Data binding for a header layout with no bound variables. Four ids are mapped to slots 1 to 4,
 * and only the root ConstraintLayout reaches the base class. The same dirtyFlags pattern tracks
 * whether a rebind is pending.
 */
package app.databinding2;

import com.zendanex.itraffic.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemHeaderBinding extends ConstraintBindingBase {
	public static final SparseIntArray viewIdMap;
	/**
	 * Set to 1 by invalidateAll and cleared by executeBindings, both under this object's lock.
	 */
	public long dirtyFlags;

	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.mainLayout, 1);
		viewIdMap.put(R.id.headerSubtitle, 2);
		viewIdMap.put(R.id.headerTitle, 3);
		viewIdMap.put(R.id.headerDivider, 4);
	}

	@Override
	public final boolean setVariable(int variableId, Object data) {
		// Every variable id reports success and nothing is stored.
		final boolean changed = true;
		return changed;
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
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x1L;
		}
		// Called after the lock is released, so the rebind request is made without holding the
		// lock.
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0L;
		}
	}

	public ItemHeaderBinding(Object object, View view, ConstraintLayout constraintLayout) {
		// Uses the ConstraintLayout form of the base constructor, which reserves no local field
		// slots.
		super(object, view, constraintLayout);
	}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
