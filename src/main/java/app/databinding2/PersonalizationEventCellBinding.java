/*
 * Concrete wrapper around one nested personalization binding. After handling its own dirtyFlags,
 * it passes invalidation, lifecycle owner, execution and the pending check on to that binding. Its
 * only constructor takes the nested binding ready-made.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.ViewDataBinding;

public final class PersonalizationEventCellBinding extends PersonalizationCellBaseBinding
{
	public static final ViewDataBinding.IncludedLayouts includedLayouts;

	static
	{
		includedLayouts = new ViewDataBinding.IncludedLayouts(2);
		// Describes one include named personalization_event_cell inside slot 0, with its binding
		// at slot 1 of a two-slot array.
		includedLayouts.setIncludes(0, new String[]{"personalization_event_cell"}, new int[]{1}, new int[]{2131558796});
	}

	/**
	 * Starts at 0 because the constructor does not call invalidateAll(), so until that call only
	 * the nested binding can make hasPendingBindings() true.
	 */
	public long dirtyFlags;

	public PersonalizationEventCellBinding(Object bindingComponent, @NonNull View view, @NonNull PersonalizationBaseBinding contentBinding)
	{
		super(bindingComponent, view, contentBinding);
	}

	@Override
	public final void invalidateAll()
	{
		synchronized (this)
		{
			// 2L marks only this wrapper; the content binding is marked by its own invalidateAll() call below.
			dirtyFlags = 2L;
		}

		contentBinding.invalidateAll();
		requestRebind();
	}

	@Override
	public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner)
	{
		super.setLifecycleOwner(lifecycleOwner);

		contentBinding.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public final boolean setVariable(int variableId, @Nullable Object var)
	{
		// Accepts any variable id without storing the value.
		return true;
	}

	@Override
	public final void executeBindings()
	{
		synchronized (this)
		{
			dirtyFlags = 0;
		}

		// executeBindingsOn runs the nested binding's pending bindings now, within this same pass.
		executeBindingsOn(contentBinding);
	}

	@Override
	public final boolean hasPendingBindings()
	{
		synchronized (this)
		{
			if (dirtyFlags != 0)
				return true;
		}

		if (contentBinding.hasPendingBindings())
			return true;

		return false;
	}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
