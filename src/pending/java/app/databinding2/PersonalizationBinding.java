package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PersonalizationBinding extends NestedRecyclerBinding {
	public static final M1.g_2.c_2 includedLayouts;
	public static final SparseIntArray viewIdMap;
	public long dirtyFlags;

	static {
		// 3 indexes: the header include at 1 and dayList at 2.
		includedLayouts = new M1.g_2.c_2(3);
		includedLayouts.a(0, new String[] { "personalization_details_section_common_header" },
				new int[] { 1 },
				new int[] { R.layout.personalization_details_section_common_header });
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.dayList, 2);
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
		// Asked only when this binding's own flags are clear, and outside its lock.
		if (innerBinding.r()) {
			return true;
		}
		return false;
	}

	@Override
	public final void F() {
		synchronized (this) {
			// 0x2 here, against 0x1 in bindings that have no nested binding.
			dirtyFlags = 0x2L;
		}
		innerBinding.F();
		J();
	}

	@Override
	public final void o() {
		synchronized (this) {
			dirtyFlags = 0L;
		}
		innerBinding.p();
	}

	public PersonalizationBinding(Object object, View view, SectionHeaderBinding innerLayout,
			RecyclerView array) {
		super(object, view, innerLayout, array);
	}

	@Override
	public final void K(androidx.lifecycle.r_2 lifecycleOwner) {
		super.K(lifecycleOwner);

		// The nested binding gets the same owner, after super.K.
		innerBinding.K(lifecycleOwner);
	}
}
