/*
 * Gives SingleRecyclerBinding a dirty flag that invalidateAll sets to 1 before requesting a
 * rebind, executeBindings clears, and hasPendingBindings reads, all under the object's monitor.
 * The RecyclerView comes through the constructor; viewIdMap maps one view id to slot 1.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerListBinding extends SingleRecyclerBinding {

	public static final SparseIntArray viewIdMap;
	
	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(2131363019, 1);
	}

	public RecyclerListBinding(Object bindingComponent, View root, RecyclerView recyclerView) {
		super(bindingComponent, root, recyclerView);
	}
	
	/**
	 * Defaults to 0, so r() reports nothing pending until invalidateAll() sets it to 1.
	 */
	public long dirtyFlags;
	
	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1;
		}
		// requestRebind runs after the monitor is released, so the flag is already set when the
		// rebind is scheduled.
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
