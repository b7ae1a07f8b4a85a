/*
 * Gives SingleTextHeaderBinding a dirty flag that invalidateAll sets to 1 before requesting a
 * rebind, executeBindings clears, and hasPendingBindings reads. The text view given to the
 * constructor becomes the base's titleText, and viewIdMap maps one view id to slot 1.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public final class SingleTextBinding extends SingleTextHeaderBinding {

	public static final SparseIntArray viewIdMap;
	
	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(2131362163, 1);
	}

	public SingleTextBinding(Object bindingComponent, View root, TextView valueText) {
		super(bindingComponent, root, valueText);
	}
	
	/**
	 * Starts at 0; invalidateAll() sets it to 1 and o() resets it to 0.
	 */
	public long dirtyFlags;

	@Override
	public final void invalidateAll() {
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
			// Only 0 means idle; any other flag value reports pending bindings.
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
