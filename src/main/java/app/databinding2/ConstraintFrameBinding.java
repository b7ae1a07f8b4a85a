/*
 * Binds a layout by letting ViewDataBinding.mapBindings fill a seven-slot array, with viewIdMap
 * placing views in slots 2 to 6 and the root in slot 0. The private constructor passes slots 1, 6
 * and 5 to OverlayBinding, binds the overlay in slot 2 on its own, clears tags, tags the root and
 * ends with invalidateAll, so a new instance starts with a rebind requested.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;


public final class ConstraintFrameBinding extends OverlayBinding {

	public static final SparseIntArray viewIdMap;

	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(2131362214, 2);
		viewIdMap.put(2131362908, 3);
		viewIdMap.put(2131362724, 4);
		viewIdMap.put(2131363062, 5);
		viewIdMap.put(2131362884, 6);
	}

	/**
	 * The -1 is written after super() returns and is then replaced by 1 when the constructor calls
	 * invalidateAll.
	 */
	public long dirtyFlags = -1;

	public ConstraintFrameBinding(androidx.databinding.DataBindingComponent component, View view) {
		this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, viewIdMap));
	}

	private ConstraintFrameBinding(androidx.databinding.DataBindingComponent component, View view, Object[] objs) {
		super(component, view, (ConstraintLayout) objs[1], (View) objs[6], (RelativeLayout) objs[5]);
		Object overlayFrame = objs[2];
		// The overlay is an included layout and is bound separately.
		if (overlayFrame != null) {
			SearchBoxLayoutBinding.bind((View) overlayFrame);
		}
		this.contentLayout.setTag(null);
		((ConstraintLayout) objs[0]).setTag(null);
		// setRootTag stores this binding on the root view so DataBindingUtil can return it for
		// that view.
		setRootTag(view);
		invalidateAll();
	}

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
