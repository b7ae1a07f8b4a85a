/*
 * Data binding for a LinearLayout root that holds an included action bar and a FrameLayout
 * container. The public constructor maps the tree into three slots with the include in slot 1. The
 * private one hands the include's binding to the base class, links it as a contained binding, tags
 * the root and schedules a first pass. Invalidation, pending checks, execution and the lifecycle
 * owner are each passed on to toolbarInclude.
 */
package app.databinding2;

import com.zendanex.itraffic.R;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class ToolbarLayoutBinding extends ToolbarIncludeBinding {
	public static final ViewDataBinding.IncludedLayouts includedLayouts;
	public static final SparseIntArray viewIdMap;
	public long dirtyFlags;

	static {
		// Three slots: the root at 0, the component_action_bar include at 1 (declared under slot
		// 0) and containerView at 2.
		includedLayouts = new ViewDataBinding.IncludedLayouts(3);
		includedLayouts.setIncludes(0, new String[] { "component_action_bar" }, new int[] { 1 },
				new int[] { R.layout.component_action_bar });
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.containerView, 2);
	}

	@Override
	public final boolean setVariable(int variableId, Object data) {
		final boolean changed = true;
		return changed;
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			// Pending if this binding's own flag is set, otherwise if the include has pending
			// work.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		if (toolbarInclude.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x2L;
		}
		// The include is invalidated before this binding requests its own rebind.
		toolbarInclude.invalidateAll();
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0L;
		}
		// Runs the include's bindings in the same pass, after this binding's flag is cleared.
		executeBindingsOn(toolbarInclude);
	}

	public ToolbarLayoutBinding(androidx.databinding.DataBindingComponent component, View view) {
		// mapBindings builds the include's binding from includedLayouts as it walks the tree, so
		// bindings[1] is already a binding rather than a view.
		this(component, view, ViewDataBinding.mapBindings(component, view, 3, includedLayouts, viewIdMap));
	}

	// The views are mapped once and shared by the include and this binding
	private ToolbarLayoutBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
		super(component, view, (SearchBoxLayoutBinding)bindings[1]);
		FrameLayout container = (FrameLayout)bindings[2];

		// The include is linked only when present, so a null include skips registration here.
		if (this.toolbarInclude != null) {
			setContainedBinding(this.toolbarInclude);
		}
		((LinearLayout)bindings[0]).setTag(null);

		// Tags the root with this binding after the root's layout tag has been cleared.
		setRootTag(view);

		dirtyFlags = -1L;
		// Runs last because it calls toolbarInclude.invalidateAll(), which needs the include wired above.
		invalidateAll();
	}

	@Override
	public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);

		// The include gets the same owner as this binding.
		toolbarInclude.setLifecycleOwner(lifecycleOwner);
	}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
