package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class DateAreaBinding extends ContentBaseBinding
{
	/**
	 * -1 sets every bit, so any mask test in o() would pass before invalidateAll() first runs.
	 */
	public long dirtyFlags = -1L;

	@NonNull
	public final TextView dateText;

	public DateAreaBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view)
	{
		// Index 0 is the root layout, index 1 the date text
		super(view, 0, bindingComponent);
		Object[] includes = ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null);

		RelativeLayout dateArea = (RelativeLayout) includes[0];
		dateArea.setTag(null);
		dateText = (TextView) includes[1];
		dateText.setTag(null);
		setRootTag(view);
		// invalidateAll() replaces the -1 start value with 2L.
		invalidateAll();
	}

	@Override
	public final void invalidateAll()
	{
		synchronized (this)
		{
			dirtyFlags = 2L;
		}

		requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, @Nullable Object var)
	{
		// Returns false, whereas the other bindings here return true.
		return false;
	}

	@Override
	public final void executeBindings()
	{
		long dirtyFlags;
		synchronized (this)
		{
			// The read and the reset share one lock, so a bit set by another thread cannot be lost
			// between them.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		// Mask 3 covers bits 1 and 2. After invalidateAll() the value is 2, and 2 & 3 = 2, so the text update
		// runs.
		if ((dirtyFlags & 3L) != 0)
		{
			androidx.databinding.adapters.TextViewBindingAdapter.setText(dateText, null);
		}
	}

	@Override
	public final boolean hasPendingBindings()
	{
		synchronized (this)
		{
			if (dirtyFlags != 0)
				return true;
		}

		return false;
	}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
