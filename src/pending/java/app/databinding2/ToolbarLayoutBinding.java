package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class ToolbarLayoutBinding extends ToolbarIncludeBinding {
	public static final M1.g_2.c_2 includedLayouts;
	public static final SparseIntArray viewIdMap;
	public long dirtyFlags;

	static {
		// 3 indexes: 0 the root LinearLayout, 1 the action bar include, 2 containerView, as read
		// by the private constructor; the same 3 is passed in the constructor.
		includedLayouts = new M1.g_2.c_2(3);
		includedLayouts.a(0, new String[] { "component_action_bar" }, new int[] { 1 },
				new int[] { R.layout.component_action_bar });
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.containerView, 2);
	}

	@Override
	public final boolean M(Object data) {
		final boolean changed = true;
		return changed;
	}

	@Override
	public final boolean r() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// The include is asked only after this object's lock is released, so two binding locks are
		// never held together here.
		if (toolbarInclude.r()) {
			return true;
		}
		return false;
	}

	@Override
	public final void F() {
		synchronized (this) {
			dirtyFlags = 0x2L;
		}
		toolbarInclude.F();
		J();
	}

	@Override
	public final void o() {
		synchronized (this) {
			dirtyFlags = 0L;
		}
		toolbarInclude.p();
	}

	public ToolbarLayoutBinding(M1.d_2 component, View view) {
		this(component, view, M1.g_2.I(component, view, 3, includedLayouts, viewIdMap));
	}

	// The views are mapped once and shared by the include and this binding
	private ToolbarLayoutBinding(M1.d_2 component, View view, Object[] bindings) {
		super(component, view, (SearchBoxLayoutBinding)bindings[1]);
		FrameLayout container = (FrameLayout)bindings[2];

		if (this.toolbarInclude != null) {
			this.toolbarInclude.k = this;
		}
		((LinearLayout)bindings[0]).setTag(null);

		L(view);

		dirtyFlags = -1L;
		// Runs last because it calls toolbarInclude.F(), which needs the include wired above.
		F();
	}

	@Override
	public final void K(androidx.lifecycle.r_2 lifecycleOwner) {
		super.K(lifecycleOwner);

		toolbarInclude.K(lifecycleOwner);
	}
}
