/*
 * Binding for a layout whose root holds one included cell. The constructor maps a two-slot array,
 * hands the nested binding to the ButtonBinding base, makes it a contained binding and marks
 * everything dirty. Later calls for invalidation, lifecycle owner, execution and the pending check
 * update this class's own dirtyFlags and then go on to that nested binding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class HighlightAttractionShortCellBinding extends ButtonBinding
{
	public static final ViewDataBinding.IncludedLayouts includedLayouts;

	static
	{
		includedLayouts = new ViewDataBinding.IncludedLayouts(2);
		// The include named attraction_cell sits inside slot 0, the root, and its binding is
		// placed in slot 1 of the two-slot array.
		includedLayouts.setIncludes(0, new String[]{"attraction_cell"}, new int[]{1}, new int[]{2131558497});
	}

	public long dirtyFlags = -1L;

	public HighlightAttractionShortCellBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view)
	{
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includedLayouts, null));
	}

	private HighlightAttractionShortCellBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view, Object[] includes)
	{
		super(bindingComponent, view, (ContentGroupBinding) includes[1]);
		// Index 0 is the root layout, index 1 the included cell binding
		

		ViewDataBinding included = (ContentGroupBinding) boundView;
		// The nested binding is read back through boundView and only made a contained binding when
		// it is not null.
		if (included != null)
			setContainedBinding(included);

		ConstraintLayout layout = (ConstraintLayout) includes[0];
		// Clears the tag that mapBindings read from the root layout before setRootTag attaches
		// this binding to the view.
		layout.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public final void invalidateAll()
	{
		synchronized (this)
		{
			dirtyFlags = 2L;
		}

		((ContentGroupBinding) boundView).invalidateAll();
		requestRebind();
	}

	@Override
	public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner)
	{
		super.setLifecycleOwner(lifecycleOwner);

		((ContentGroupBinding) boundView).setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public final boolean setVariable(int variableId, @Nullable Object var)
	{
		// Reports every variable id as accepted, although the value is dropped.
		return true;
	}

	@Override
	public final void executeBindings()
	{
		synchronized (this)
		{
			// Own flags are cleared first, then the nested binding runs its pending bindings at
			// once.
			dirtyFlags = 0L;
		}

		((ContentGroupBinding) boundView).executePendingBindings();
	}

	@Override
	public final boolean hasPendingBindings()
	{
		synchronized (this)
		{
			if (dirtyFlags != 0)
				return true;
		}

		// Own flags are checked first; the nested binding is asked only when this binding itself
		// is clean.
		if (((ContentGroupBinding) boundView).hasPendingBindings())
			return true;

		return false;
	}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
