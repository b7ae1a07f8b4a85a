package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.r_2;

import M1.g_2;

public final class PersonalizationFragmentBinding extends PersonalizationBaseBinding
{
	public static final g_2.c_2 includedLayouts;
	public static final SparseIntArray viewIdIndex;

	static
	{
		// Slots 1 and 2 each name one included layout, placed at index 4 and index 3.
		includedLayouts = new g_2.c_2(14);
		includedLayouts.a(1, new String[]{"personalization_tag"}, new int[]{4}, new int[]{2131558804});
		includedLayouts.a(2, new String[]{"personalization_event_date_area"}, new int[]{3}, new int[]{2131558799});
		// Values 5 to 13 continue after 3 and 4 used by the includes, so the highest index, 13,
		// fits the 14 slots sized above.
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

	@Override
	public final void F()
	{
		synchronized (this)
		{
			// Bit 4 marks only this binding; the nested bindings are marked by their own F() calls
			// below.
			dirtyFlags = 4L;
		}

		// Both nested bindings are refreshed before J() and used without null checks.
		cellBinding.F();
		tagBinding.F();
		J();
	}

	@Override
	public final void K(@Nullable r_2 lifecycleOwner)
	{
		super.K(lifecycleOwner);

		// super.K runs first; then the owner goes to each nested binding in field order.
		cellBinding.K(lifecycleOwner);
		tagBinding.K(lifecycleOwner);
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

		cellBinding.p();
		tagBinding.p();
	}

	@Override
	public final boolean r()
	{
		synchronized (this)
		{
			if (dirtyFlags != 0)
				return true;
		}

		// True if this binding or either nested binding has pending flags; the checks stop at the
		// first true.
		if (cellBinding.r())
			return true;

		if (tagBinding.r())
			return true;

		return false;
	}
}
