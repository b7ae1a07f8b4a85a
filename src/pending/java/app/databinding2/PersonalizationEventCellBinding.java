package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.r_2;

import M1.g_2;

public final class PersonalizationEventCellBinding extends PersonalizationCellBaseBinding
{
	public static final g_2.c_2 includedLayouts;

	static
	{
		includedLayouts = new g_2.c_2(2);
		// A single entry, for slot 0, naming one included layout at index 1.
		includedLayouts.a(0, new String[]{"personalization_event_cell"}, new int[]{1}, new int[]{2131558796});
	}

	public long dirtyFlags;

	public PersonalizationEventCellBinding(Object bindingComponent, @NonNull View view, @NonNull PersonalizationBaseBinding contentBinding)
	{
		super(bindingComponent, view, contentBinding);
	}

	@Override
	public final void F()
	{
		synchronized (this)
		{
			// 2L marks only this wrapper; the content binding is marked by its own F() call below.
			dirtyFlags = 2L;
		}

		contentBinding.F();
		J();
	}

	@Override
	public final void K(@Nullable r_2 lifecycleOwner)
	{
		super.K(lifecycleOwner);

		// The owner is passed on after super.K, so the content binding uses the same owner.
		contentBinding.K(lifecycleOwner);
	}

	@Override
	public final boolean M(@Nullable Object var)
	{
		return true;
	}

	@Override
	public final void o()
	{
		synchronized (this)
		{
			dirtyFlags = 0;
		}

		contentBinding.p();
	}

	@Override
	public final boolean r()
	{
		synchronized (this)
		{
			if (dirtyFlags != 0)
				return true;
		}

		// Pending work in the content binding counts as pending for this wrapper too.
		if (contentBinding.r())
			return true;

		return false;
	}
}
