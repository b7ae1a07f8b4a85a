package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.r_2;

import M1.d_2;
import M1.g_2;

/**
 * Binding whose root wraps one included cell binding; lifecycle, refresh and pending-change calls
 * are all forwarded to that child.
 */
public final class AttractionCellBinding3 extends ButtonBinding
{
	public static final g_2.c_2 includedLayouts;

	static
	{
		includedLayouts = new g_2.c_2(2);
		includedLayouts.a(0, new String[]{"attraction_cell"}, new int[]{1}, new int[]{2131558497});
	}

	public long dirtyFlags = -1L;

	public AttractionCellBinding3(@NonNull d_2 bindingComponent, @NonNull View view)
	{
		// Index 0 is the root layout, index 1 the included cell binding
		Object[] includes = g_2.I(bindingComponent, view, 2, includedLayouts, null);
		super(bindingComponent, view, (ContentGroupBinding) includes[1]);

		g_2 included = (ContentGroupBinding) binding;
		// The null check skips the back-link when no binding was found at slot 1.
		if (included != null)
			included.k = this;

		ConstraintLayout layout = (ConstraintLayout) includes[0];
		layout.setTag(null);
		L(view);
		F();
	}

	@Override
	public final void F()
	{
		synchronized (this)
		{
			// 2L is the only bit this class sets; r() reports pending work until o() resets it.
			dirtyFlags = 2L;
		}

		((ContentGroupBinding) binding).F();
		J();
	}

	@Override
	public final void K(@Nullable r_2 lifecycleOwner)
	{
		super.K(lifecycleOwner);

		((ContentGroupBinding) binding).K(lifecycleOwner);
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
			dirtyFlags = 0L;
		}

		((ContentGroupBinding) binding).p();
	}

	@Override
	public final boolean r()
	{
		synchronized (this)
		{
			// Own flags are checked first; the child is asked only when this binding has nothing
			// pending.
			if (dirtyFlags != 0)
				return true;
		}

		if (((ContentGroupBinding) binding).r())
			return true;

		return false;
	}
}
