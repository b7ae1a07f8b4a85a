/*
 * Abstract holder for a layout's views and its two nested bindings, contentSection and
 * footerSection; the constructor stores each argument as given and leaves every binding hook to
 * subclasses.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ContentGroupBinding extends androidx.databinding.ViewDataBinding {

	@NonNull
	public final InfoGridBindingBase contentSection;

	@NonNull
	public final View blueVeil;

	@NonNull
	public final TextItemBinding footerSection;

	@NonNull
	public final ImageView cellImage;

	@NonNull
	public final ImageView cellPlaceholderImage;

	@NonNull
	public final View veil;

	@NonNull
	public final TextView titleText;

	public ContentGroupBinding(Object bindingComponent, View root, View blueVeil, ConstraintLayout contentLayout, ImageView cellImage, ImageView cellPlaceholderImage, TextView titleText, InfoGridBindingBase contentSection, TextItemBinding footerSection, View veil) {
		// Two observed local field slots are reserved in ViewDataBinding; contentLayout is
		// declared below the constructor but, being final, is still assigned here.
		super(bindingComponent, root, 2);
		this.blueVeil = blueVeil;
		this.contentLayout = contentLayout;
		this.cellImage = cellImage;
		this.cellPlaceholderImage = cellPlaceholderImage;
		this.titleText = titleText;
		this.contentSection = contentSection;
		this.footerSection = footerSection;
		this.veil = veil;
	}
	
	@NonNull
	public final ConstraintLayout contentLayout;
}
