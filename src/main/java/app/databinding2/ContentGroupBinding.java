package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Base for the content group layout; contentLayout is declared after the constructor, and every
 * field is assigned exactly once there.
 */
public abstract class ContentGroupBinding extends androidx.databinding.ViewDataBinding {

	@NonNull
	public final InfoGridBindingBase contentSection;

	@NonNull
	public final View headerView;

	@NonNull
	public final TextItemBinding footerSection;

	@NonNull
	public final ImageView leftImage;

	@NonNull
	public final ImageView rightImage;

	@NonNull
	public final View spacerView;

	@NonNull
	public final TextView titleText;

	public ContentGroupBinding(Object bindingComponent, View root, View headerView, ConstraintLayout contentLayout, ImageView leftImage, ImageView rightImage, TextView titleText, InfoGridBindingBase contentSection, TextItemBinding footerSection, View spacerView) {
		// The 2 matches the two nested bindings, contentSection and footerSection.
		super(bindingComponent, root, 2);
		this.headerView = headerView;
		this.contentLayout = contentLayout;
		this.leftImage = leftImage;
		this.rightImage = rightImage;
		this.titleText = titleText;
		this.contentSection = contentSection;
		this.footerSection = footerSection;
		this.spacerView = spacerView;
	}
	
	@NonNull
	public final ConstraintLayout contentLayout;
}
