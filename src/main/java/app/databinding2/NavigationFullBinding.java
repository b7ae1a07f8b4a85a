/*
 * Binds the navigation layout through ViewDataBinding.mapBindings and keeps the included
 * navigation_lower_bar header in step with it. invalidateAll marks this binding and then the
 * header, executeBindings clears this binding's flag and runs the header's bindings, and
 * hasPendingBindings checks both. setLifecycleOwner passes the same owner down, and the
 * constructor contains the header before its final invalidateAll.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.HeaderBinding;

public final class NavigationFullBinding extends NavigationBinding {
	public NavigationFullBinding(androidx.databinding.DataBindingComponent component, View view) {
		// Six slots: includedLayouts puts the binding created for the include under the root into
		// slot 1, and viewIdMap sends four more ids to slots 2 to 5.
		this(component, view, ViewDataBinding.mapBindings(component, view, 6, includedLayouts, viewIdMap));
	}

	private NavigationFullBinding(androidx.databinding.DataBindingComponent component, View view, Object[] objs) {
		// The base gets slot 1 as the header and slot 5 as the divider; the locals below repeat
		// those casts and add slots 2 to 4.
		super(component, view, (HeaderBinding) objs[1], (View) objs[5]);
		
		ImageView imageView = (ImageView) objs[2];
		HeaderBinding headerBinding = (HeaderBinding) objs[1];
		TextView textLogin = (TextView) objs[3];
		View divider = (View) objs[5];
		TextView textMessage = (TextView) objs[4];
		// The included header binding refers back to this binding.
		androidx.databinding.ViewDataBinding header = this.headerBinding;
		if (header != null) {
			setContainedBinding(header);
		}
		((ConstraintLayout) objs[0]).setTag(null);
		setRootTag(view);
		invalidateAll();
	}
	
	public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
	public static final SparseIntArray viewIdMap;
	
	static {
		includedLayouts.setIncludes(0, new String[] {"navigation_lower_bar"}, new int[] {1}, new int[] {2131558754});
		viewIdMap = new SparseIntArray();
		viewIdMap.put(2131361954, 2);
		viewIdMap.put(2131362703, 3);
		viewIdMap.put(2131363264, 4);
		viewIdMap.put(2131362884, 5);
	}
	
	public long dirtyFlags = -1;

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Uses 2 rather than 1; the header is flagged right after, then requestRebind() runs.
			dirtyFlags = 2;
		}
		headerBinding.invalidateAll();
		requestRebind();
	}

	@Override
	public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// The header gets the same owner, so both bindings follow one lifecycle.
		headerBinding.setLifecycleOwner(lifecycleOwner);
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
		// executeBindingsOn passes the header through ViewDataBinding's execution path, so
		// refreshing this binding also refreshes the header.
		executeBindingsOn(headerBinding);
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// The header is asked only when this binding's own flag is 0.
		if (headerBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
