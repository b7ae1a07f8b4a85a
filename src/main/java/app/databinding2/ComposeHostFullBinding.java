/*
 * Gives the compose_host binding a dirty flag that invalidateAll sets to 1 before requesting a
 * rebind, executeBindings clears, and hasPendingBindings reads, each under the object's monitor.
 * Views arrive through the constructor, whose frameLeft and frameRight go to the base's leftFrame
 * and rightFrame; viewIdMap maps four view ids to slots 1 to 4.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ComposeHostFullBinding extends ComposeHostBinding {
    public ComposeHostFullBinding(Object bindingComponent, View root, FrameLayout frameLeft, FrameLayout frameRight, ComposeView composeView, ConstraintLayout rootLayout, TextView titleText) {
        super(bindingComponent, root, frameLeft, frameRight, composeView, rootLayout, titleText);
    }
	
	public static final SparseIntArray viewIdMap;
	
	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(2131363230, 1);
		viewIdMap.put(2131362724, 2);
		viewIdMap.put(2131362741, 3);
		viewIdMap.put(2131363226, 4);
	}
	
	/**
	 * Starts at 0; invalidateAll() sets it to 1, o() clears it, and r() reports any non-zero value.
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
			// A flag of 0 means nothing is pending; any other value, such as the 1 set by
			// invalidateAll, returns true.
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
