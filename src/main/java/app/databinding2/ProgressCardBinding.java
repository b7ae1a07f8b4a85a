/*
 * Binding for a card layout with a title that binds no data. Construction maps four slots, keeps
 * three views, clears the card's tag and marks itself dirty. executeBindings() only clears that
 * flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

public final class ProgressCardBinding extends RelativeCardViewBinding
{
	public static final SparseIntArray viewIdIndex = new SparseIntArray();

	static
	{
		// Three view ids map to slots 1 to 3; slot 0 is not in this table.
		viewIdIndex.put(2131363245, 1);
		viewIdIndex.put(2131362857, 2);
		viewIdIndex.put(2131363120, 3);
	}

	/**
	 * Starts at 0 and the constructor never calls invalidateAll(), so r() stays false until invalidateAll() runs.
	 */
	public long dirtyFlags;

	public ProgressCardBinding(Object bindingComponent, @NonNull View view, @NonNull RelativeLayout rootLayout, @NonNull CardView cardView, @NonNull TextView titleText)
	{
		super(bindingComponent, view, rootLayout, cardView, titleText);
	}

	/** Binds an inflated component_searchbox: the card at slot 0, its content and title at 2 and 3. */
	public ProgressCardBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view)
	{
		this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, viewIdIndex));
	}

	private ProgressCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] views)
	{
		this(bindingComponent, view, (RelativeLayout) views[2], (CardView) views[0], (TextView) views[3]);
		// Only the card's tag is cleared; the other views are reached through viewIdIndex.
		cardView.setTag(null);
		setRootTag(view);
		// After this call hasPendingBindings() is true, since dirtyFlags is 1, until the first
		// executeBindings() resets it to 0.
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
			// Only clears the flag; no view is updated.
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
