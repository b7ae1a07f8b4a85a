/*
 * Adds a dirty flag to ProfileDetailsBinding and links it to the nested headerSection.
 * invalidateAll sets its flag and invalidates the header before asking for a rebind,
 * executeBindings clears the flag and then runs the header through executeBindingsOn, and
 * hasPendingBindings reports work from either. Views come in through the constructor, which
 * neither tags the root nor invalidates, so dirtyFlags starts at 0.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

public final class ProfileDetailsFullBinding extends ProfileDetailsBinding {

	public ProfileDetailsFullBinding(Object bindingComponent, View root, ImageView avatarImage, SectionHeaderBinding headerSection, TextView titleText, TextView subtitleText, ImageView iconImage, TextView captionText, ImageView arrowImage, TextView footerText) {
		super(bindingComponent, root, avatarImage, headerSection, titleText, subtitleText, iconImage, captionText, arrowImage, footerText);
	}
	
	public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(13);
	public static final SparseIntArray viewIdMap;
	
	static {
		// Describes one include under the root, the personalization_details_section_common_header
		// layout, whose binding belongs in slot 1 of thirteen; viewIdMap fills slots 2 to 12.
		includedLayouts.setIncludes(0, new String[] {"personalization_details_section_common_header"}, new int[] {1}, new int[] {2131558787});
		viewIdMap = new SparseIntArray();
		viewIdMap.put(2131362457, 2);
		viewIdMap.put(2131362458, 3);
		viewIdMap.put(2131362221, 4);
		viewIdMap.put(2131363542, 5);
		viewIdMap.put(2131363306, 6);
		viewIdMap.put(2131363308, 7);
		viewIdMap.put(2131363307, 8);
		viewIdMap.put(2131363309, 9);
		viewIdMap.put(2131362748, 10);
		viewIdMap.put(2131362751, 11);
		viewIdMap.put(2131362750, 12);
	}
	
	public long dirtyFlags;
	
	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 2;
		}
		// The nested header is flagged before requestRebind() runs, so both are pending together.
		headerSection.invalidateAll();
		requestRebind();
	}

	@Override
	public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// The header gets the same owner, so both bindings follow one lifecycle.
		headerSection.setLifecycleOwner(lifecycleOwner);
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
		executeBindingsOn(headerSection);
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// The header is asked only when this binding's own flag is 0.
		if (headerSection.hasPendingBindings()) {
			return true;
		}
		return false;
	}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
