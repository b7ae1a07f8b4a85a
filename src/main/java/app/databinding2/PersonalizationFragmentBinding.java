/*
 * Concrete binding for the personalization layout. The public two-argument constructor maps
 * fourteen slots from the view tree. The private one casts those slots into the base fields,
 * clears three binding tags, links both nested bindings and marks everything dirty. Invalidation,
 * lifecycle owner, execution and the pending check act on this binding and then on the info-grid
 * and tag bindings, in that order.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.ViewDataBinding;

public final class PersonalizationFragmentBinding extends PersonalizationBaseBinding
{
	public static final ViewDataBinding.IncludedLayouts includedLayouts;
	public static final SparseIntArray viewIdIndex;

	static
	{
		includedLayouts = new ViewDataBinding.IncludedLayouts(14);
		includedLayouts.setIncludes(1, new String[]{"personalization_tag"}, new int[]{4}, new int[]{2131558804});
		includedLayouts.setIncludes(2, new String[]{"personalization_event_date_area"}, new int[]{3}, new int[]{2131558799});
		// Maps nine view ids to slots 5 through 13 of the fourteen-slot array.
		viewIdIndex = new SparseIntArray();
		viewIdIndex.put(2131362086, 5);
		viewIdIndex.put(2131363503, 6);
		viewIdIndex.put(2131361984, 7);
		viewIdIndex.put(2131362089, 8);
		viewIdIndex.put(2131362091, 9);
		viewIdIndex.put(2131363385, 10);
		viewIdIndex.put(2131363388, 11);
		viewIdIndex.put(2131362689, 12);
		viewIdIndex.put(2131362684, 13);
	}

	public long dirtyFlags;

	public PersonalizationFragmentBinding(Object bindingComponent, @NonNull View view, @NonNull View rootView, @NonNull ConstraintLayout cellContainer, @NonNull ImageView avatarImage, @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull InfoGridBindingBase cellBinding, @NonNull ImageView statusIcon, @NonNull TextView subtitleText, @NonNull TextItemBinding tagBinding, @NonNull RelativeLayout dateArea, @NonNull ImageView dateIcon, @NonNull TextView dateText, @NonNull View divider)
	{
		super(bindingComponent, view, rootView, cellContainer, avatarImage, iconImage, titleText, cellBinding, statusIcon, subtitleText, tagBinding, dateArea, dateIcon, dateText, divider);
	}

	/**
	 * Binds an inflated personalization_event_cell: 14 slots, the name tag include at 4 (inside
	 * slot 1) and the date block include at 3 (inside the date area, slot 2).
	 */
	public PersonalizationFragmentBinding(androidx.databinding.DataBindingComponent component, View view)
	{
		this(component, view, mapBindings(component, view, 14, includedLayouts, viewIdIndex));
	}

	private PersonalizationFragmentBinding(androidx.databinding.DataBindingComponent component, View view, Object[] v)
	{
		// Slot order differs from argument order. For example, rootView comes from slot 7,
		// avatarImage from 5 and divider from 6, and the info-grid binding comes from slot 3, the
		// include placed inside the date area.
		this(component, view, (View) v[7], (ConstraintLayout) v[1], (ImageView) v[5], (ImageView) v[8],
				(TextView) v[9], (InfoGridBindingBase) v[3], (ImageView) v[10], (TextView) v[11],
				(TextItemBinding) v[4], (RelativeLayout) v[2], (ImageView) v[12], (TextView) v[13], (View) v[6]);
		((View) v[0]).setTag(null);
		// Slots 0, 1 and 2 (the root and the two include hosts) have their tags cleared once
		// mapBindings has used them.
		cellContainer.setTag(null);
		dateArea.setTag(null);
		// Making both nested bindings contained routes their rebind requests through this binding.
		setContainedBinding(cellBinding);
		setContainedBinding(tagBinding);
		setRootTag(view);
		// Runs last, so both nested bindings are already stored and linked when they are
		// invalidated.
		invalidateAll();
	}

	@Override
	public final void invalidateAll()
	{
		synchronized (this)
		{
			// Bit 4 marks only this binding; the nested bindings are marked by their own invalidateAll() calls
			// below.
			dirtyFlags = 4L;
		}

		// Both nested bindings are refreshed before requestRebind() and used without null checks.
		cellBinding.invalidateAll();
		tagBinding.invalidateAll();
		requestRebind();
	}

	@Override
	public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner)
	{
		super.setLifecycleOwner(lifecycleOwner);

		cellBinding.setLifecycleOwner(lifecycleOwner);
		tagBinding.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public final boolean setVariable(int variableId, @Nullable Object var)
	{
		// Accepts every variable id and keeps none.
		return true;
	}

	@Override
	public final void executeBindings()
	{
		synchronized (this)
		{
			dirtyFlags = 0L;
		}

		executeBindingsOn(cellBinding);
		// Runs the info grid before the tag binding, both within this binding's pass.
		executeBindingsOn(tagBinding);
	}

	@Override
	public final boolean hasPendingBindings()
	{
		synchronized (this)
		{
			if (dirtyFlags != 0)
				return true;
		}

		// Returns at the first source with work, checking own flags, then the info grid, then the
		// tag binding.
		if (cellBinding.hasPendingBindings())
			return true;

		if (tagBinding.hasPendingBindings())
			return true;

		return false;
	}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
