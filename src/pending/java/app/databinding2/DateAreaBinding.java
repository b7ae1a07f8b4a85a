package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import M1.d_2;
import M1.g_2;

public final class DateAreaBinding extends ContentBaseBinding
{
	/**
	 * -1 sets every bit, so any mask test in o() would pass before F() first runs.
	 */
	public long dirtyFlags = -1L;

	@NonNull
	public final TextView dateText;

	public DateAreaBinding(@NonNull d_2 bindingComponent, @NonNull View view)
	{
		// Index 0 is the root layout, index 1 the date text
		Object[] includes = g_2.I(bindingComponent, view, 2, null, null);
		super(view, 0, bindingComponent);

		RelativeLayout dateArea = (RelativeLayout) includes[0];
		dateArea.setTag(null);
		dateText = (TextView) includes[1];
		dateText.setTag(null);
		L(view);
		// F() replaces the -1 start value with 2L.
		F();
	}

	@Override
	public final void F()
	{
		synchronized (this)
		{
			dirtyFlags = 2L;
		}

		J();
	}

	@Override
	public final boolean M(@Nullable Object var)
	{
		// Returns false, whereas the other bindings here return true.
		return false;
	}

	@Override
	public final void o()
	{
		long dirtyFlags;
		synchronized (this)
		{
			// The read and the reset share one lock, so a bit set by another thread cannot be lost
			// between them.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		// Mask 3 covers bits 1 and 2. After F() the value is 2, and 2 & 3 = 2, so the text update
		// runs.
		if ((dirtyFlags & 3L) != 0)
		{
			N1.a_2.a(dateText, null);
		}
	}

	@Override
	public final boolean r()
	{
		synchronized (this)
		{
			if (dirtyFlags != 0)
				return true;
		}

		return false;
	}
}
