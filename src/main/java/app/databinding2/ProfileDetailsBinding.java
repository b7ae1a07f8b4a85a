package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Base for the profile details layout; every field is set once in the constructor.
 */
public abstract class ProfileDetailsBinding extends androidx.databinding.ViewDataBinding {

	@NonNull
	public final ImageView avatarImage;

	@NonNull
	public final SectionHeaderBinding headerSection;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView subtitleText;

	@NonNull
	public final ImageView iconImage;

	@NonNull
	public final TextView captionText;

	@NonNull
	public final ImageView arrowImage;

	@NonNull
	public final TextView footerText;

	public ProfileDetailsBinding(Object bindingComponent, View root, ImageView avatarImage, SectionHeaderBinding headerSection, TextView titleText, TextView subtitleText, ImageView iconImage, TextView captionText, ImageView arrowImage, TextView footerText) {
		// The 1 matches the one nested binding field, headerSection; the subclass forwards F, K
		// and r to it and calls its p from o.
		super(bindingComponent, root, 1);
		this.avatarImage = avatarImage;
		this.headerSection = headerSection;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.iconImage = iconImage;
		this.captionText = captionText;
		this.arrowImage = arrowImage;
		this.footerText = footerText;
	}
}
