/*
 * Data binding for a pair of lists with no bound variables. viewIdMap covers six ids in slots 1 to
 * 6, but only the two RecyclerViews reach DualListBinding through the constructor. The dirtyFlags
 * value is set by invalidateAll and cleared by executeBindings under the object's lock.
 */
package app.databinding2;

import com.zendanex.itraffic.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerPairBinding extends DualListBinding {
	public static final SparseIntArray viewIdMap;
	public long dirtyFlags;

	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.viewer1, 1);
		viewIdMap.put(R.id.list1, 2);
		viewIdMap.put(R.id.lock1, 3);
		viewIdMap.put(R.id.viewer2, 4);
		viewIdMap.put(R.id.list2, 5);
		viewIdMap.put(R.id.lock2, 6);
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
			// The flag is set before requestRebind so a pass triggered right away finds it
			// nonzero.
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			// Only the flag is cleared. There are no expressions to evaluate.
			dirtyFlags = 0L;
		}
	}

	public RecyclerPairBinding(Object object, View view, RecyclerView topList,
			RecyclerView bottomList) {
		// topList and bottomList share a type, so swapped arguments still compile.
		super(object, view, topList, bottomList);
	}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
