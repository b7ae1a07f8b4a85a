package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.HeaderBinding;

public final class NavigationFullBinding extends NavigationBinding {
	public NavigationFullBinding(M1.d_2 component, View view) {
		// includedLayouts marks slot 1 as the included header, which the constructor reads as a
		// HeaderBinding.
		Object[] objs = M1.g_2.I(component, view, 6, includedLayouts, viewIdMap);
		ImageView imageView = (ImageView) objs[2];
		HeaderBinding headerBinding = (HeaderBinding) objs[1];
		TextView textLogin = (TextView) objs[3];
		View divider = (View) objs[5];
		TextView textMessage = (TextView) objs[4];
		super(component, view, headerBinding, divider);
		// The included header binding refers back to this binding.
		M1.g_2 header = this.headerBinding;
		// Skipped when the header is absent, so k is set only when there is a header.
		if (header != null) {
			header.k = this;
		}
		((ConstraintLayout) objs[0]).setTag(null);
		L(view);
		F();
	}
	
	/**
	 * 6 slots: root at 0, the included header at 1, and mapped views 2 to 5.
	 */
	public static final M1.g_2.c_2 includedLayouts = new M1.g_2.c_2(6);
	public static final SparseIntArray viewIdMap;
	
	static {
		includedLayouts.a(0, new String[] {"navigation_lower_bar"}, new int[] {1}, new int[] {2131558754});
		viewIdMap = new SparseIntArray();
		viewIdMap.put(2131361954, 2);
		viewIdMap.put(2131362703, 3);
		viewIdMap.put(2131363264, 4);
		viewIdMap.put(2131362884, 5);
	}
	
	public long dirtyFlags = -1;

	@Override
	public final void F() {
		synchronized (this) {
			// Uses 2 rather than 1; the header is flagged right after, then J() runs.
			dirtyFlags = 2;
		}
		headerBinding.F();
		J();
	}

	@Override
	public final void K(@Nullable androidx.lifecycle.r_2 lifecycleOwner) {
		super.K(lifecycleOwner);
		// The included header receives the same lifecycle owner as this binding.
		headerBinding.K(lifecycleOwner);
	}

	@Override
	public final boolean M(Object variable) {
		return true;
	}

	@Override
	public final void o() {
		synchronized (this) {
			this.dirtyFlags = 0;
		}
		headerBinding.p();
	}

	@Override
	public final boolean r() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// Pending if either this binding or the included header reports non-zero state.
		if (headerBinding.r()) {
			return true;
		}
		return false;
	}

}
