/*
 * Abstract holder for a bar layout's content and footer ConstraintLayouts, a divider and a nested
 * SearchBoxLayoutBinding lower bar, with the binding hooks left to subclasses.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class NavigationBarBaseBinding extends androidx.databinding.ViewDataBinding {

	@NonNull
	public final SearchBoxLayoutBinding lowerBar;

	@NonNull
	public final View dividerView;

	public NavigationBarBaseBinding(Object bindingComponent, View root, SearchBoxLayoutBinding lowerBar, ConstraintLayout contentLayout, View dividerView, ConstraintLayout footerLayout) {
		// One observed local field slot is reserved in ViewDataBinding.
		super(bindingComponent, root, 1);
		this.lowerBar = lowerBar;
		this.contentLayout = contentLayout;
		this.dividerView = dividerView;
		this.footerLayout = footerLayout;
	}
	
	@NonNull
	public final ConstraintLayout contentLayout;

	@NonNull
	public final ConstraintLayout footerLayout;
}
