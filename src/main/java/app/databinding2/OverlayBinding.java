/*
 * Abstract binding holding a content ConstraintLayout, a divider view and a footer RelativeLayout.
 * mediaContainer is a second name for contentLayout. No local fields are reserved.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class OverlayBinding extends androidx.databinding.ViewDataBinding {
	public final ConstraintLayout contentLayout;
	public final View divider;
	public final RelativeLayout footerLayout;
	/** The square media area under the name the details screen reads. */
	public final ConstraintLayout mediaContainer;

	public OverlayBinding(Object obj, View root, ConstraintLayout contentLayout, View divider,
			RelativeLayout footerLayout) {
		super(obj, root, 0);

		this.contentLayout = contentLayout;
		this.divider = divider;
		this.footerLayout = footerLayout;
		// Assigned from the same argument as contentLayout, so both fields always hold one view.
		this.mediaContainer = contentLayout;
	}
}
