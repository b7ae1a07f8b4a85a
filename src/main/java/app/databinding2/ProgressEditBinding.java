/*
 * Binding that binds no data, for a search card with a progress bar, an icon, an input field and a
 * clear button. Construction maps six slots, passes them to the base in its own order, clears the
 * card's tag and marks itself dirty. invalidateAll() sets dirtyFlags to 1 and executeBindings()
 * only resets it, so the flag drives nothing but hasPendingBindings().
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ProgressEditBinding extends EditProgressBaseBinding
{
	public static final SparseIntArray viewIdIndex = new SparseIntArray();

	static
	{
		// Five view ids map to slots 1 to 5; slot 0 is not listed here.
		viewIdIndex.put(2131363245, 1);
		viewIdIndex.put(2131362857, 2);
		viewIdIndex.put(2131363000, 3);
		viewIdIndex.put(2131363106, 4);
		viewIdIndex.put(2131363112, 5);
	}

	/**
	 * Starts at 0 and the constructor never calls invalidateAll(), so r() is false until invalidateAll() runs.
	 */
	public long dirtyFlags;

	public ProgressEditBinding(Object bindingComponent, @NonNull View view, @NonNull RelativeLayout rootLayout, @NonNull MaterialProgressBar progressBar, @NonNull CardView cardView, @NonNull ImageView iconImage, @NonNull EditText inputText, @NonNull ImageView clearButton)
	{
		super(bindingComponent, view, rootLayout, progressBar, cardView, iconImage, inputText, clearButton);
	}

	/** Binds an inflated component_searchbox_enabled: the card at slot 0 and its five views at 1 to 5. */
	public ProgressEditBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view)
	{
		this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, viewIdIndex));
	}

	private ProgressEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] views)
	{
		// Slot order is not argument order. For example, the clear button is slot 1, the input
		// field slot 4, the icon slot 5 and the card slot 0.
		this(bindingComponent, view, (RelativeLayout) views[2], (MaterialProgressBar) views[3], (CardView) views[0],
				(ImageView) views[5], (EditText) views[4], (ImageView) views[1]);
		((View) views[0]).setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public final void invalidateAll()
	{
		synchronized (this)
		{
			dirtyFlags = 1L;
		}

		requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, @Nullable Object var)
	{
		// Accepts any variable id and stores nothing.
		return true;
	}

	@Override
	public final void executeBindings()
	{
		synchronized (this)
		{
			dirtyFlags = 0L;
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
