/*
 * Data binding for a layout made of an included section header and a day list. Slot 0 is the root,
 * slot 1 the include and slot 2 the list. dirtyFlags tracks this binding's own pending state, and
 * invalidateAll, executeBindings, hasPendingBindings and setLifecycleOwner each also pass on to
 * the included header's binding.
 */
package app.databinding2;

import com.zendanex.itraffic.R;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PersonalizationBinding extends NestedRecyclerBinding {
	public static final ViewDataBinding.IncludedLayouts includedLayouts;
	public static final SparseIntArray viewIdMap;
	public long dirtyFlags;

	static {
		// The three slots hold the root, the included header and dayList. setIncludes says the
		// header include sits under slot 0 and fills slot 1.
		includedLayouts = new ViewDataBinding.IncludedLayouts(3);
		includedLayouts.setIncludes(0, new String[] { "personalization_details_section_common_header" },
				new int[] { 1 },
				new int[] { R.layout.personalization_details_section_common_header });
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.dayList, 2);
	}

	@Override
	public final boolean setVariable(int variableId, Object data) {
		final boolean changed = true;
		return changed;
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			// Pending if this binding's own flag is set, or otherwise if the included header has
			// pending work.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		if (innerBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Sets bit 0x2. Any nonzero value counts as pending.
			dirtyFlags = 0x2L;
		}
		// The header is invalidated before this binding asks for a rebind, so one pass covers
		// both.
		innerBinding.invalidateAll();
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0L;
		}
		// executeBindingsOn runs the header's pending bindings in the same pass, after this
		// binding's flag is cleared.
		executeBindingsOn(innerBinding);
	}

	public PersonalizationBinding(Object object, View view, SectionHeaderBinding innerLayout,
			RecyclerView array) {
		super(object, view, innerLayout, array);
	}

	@Override
	public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);

		// Gives the header the same owner so its observers follow the same lifecycle.
		innerBinding.setLifecycleOwner(lifecycleOwner);
	}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
