/*
 * Adds a fixed gap between RecyclerView items by setting the leading edge of each item's offset
 * rect: the top in vertical LinearLayoutManager lists and the left otherwise. It can also pad the
 * trailing edge of the last item. When a spaced item belongs to a list with any other layout
 * manager, it throws IllegalStateException.
 */
package ui.picker;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {

	public final int space;
	public final boolean applyToFirst;
	public final boolean applyToLast;

	/**
	 * The gap goes straight into the Rect offsets, so it is in pixels; both edge flags stay false,
	 * so neither outer edge is padded.
	 */
	public SpaceItemDecoration(final int space) {
		this.space = space;
		this.applyToFirst = false;
		this.applyToLast = false;
	}

	@Override
	public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		// A zero or negative gap adds nothing and also skips the layout-manager check.
		if (space <= 0) {
			return;
		}
		// The single-argument constructor leaves both flags false. So only items whose
		// adapter position is 0 get no leading space: top in vertical lists, left otherwise.
		if (applyToFirst || parent.getChildAdapterPosition(view) >= 1) {
			if (parent.getLayoutManager() instanceof LinearLayoutManager) {
				// orientation 1 is vertical
				if (((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == 1) {
					outRect.top = space;
				} else {
					outRect.left = space;
				}
			} else {
				throw new IllegalStateException("SpaceItemDecoration can only be used with a LinearLayoutManager.");
			}
		}
		// Because of short-circuiting, getAdapter() is only reached when applyToLast is true, and
		// with the single-argument constructor that is never the case.
		if (applyToLast && parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
			if (parent.getLayoutManager() instanceof LinearLayoutManager) {
				if (((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == 1) {
					outRect.bottom = space;
				} else {
					outRect.right = space;
				}
			} else {
				throw new IllegalStateException("SpaceItemDecoration can only be used with a LinearLayoutManager.");
			}
		}
	}

}
