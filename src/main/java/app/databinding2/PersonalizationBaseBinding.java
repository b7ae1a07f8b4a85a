package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for the views of a personalization cell; the refresh logic lives in subclasses.
 */
public abstract class PersonalizationBaseBinding extends ViewDataBinding
{
	@NonNull
	public final View rootView;
	@NonNull
	public final ConstraintLayout cellContainer;
	@NonNull
	public final ImageView avatarImage;
	@NonNull
	public final ImageView iconImage;
	@NonNull
	public final TextView titleText;
	@NonNull
	public final InfoGridBindingBase cellBinding;
	@NonNull
	public final ImageView statusIcon;
	@NonNull
	public final TextView subtitleText;
	@NonNull
	public final TextItemBinding tagBinding;
	@NonNull
	public final RelativeLayout dateArea;
	@NonNull
	public final ImageView dateIcon;
	@NonNull
	public final TextView dateText;
	@NonNull
	public final View divider;

	/**
	 * Every argument is stored as given, so each must be non-null.
	 */
	public PersonalizationBaseBinding(Object bindingComponent, @NonNull View view, @NonNull View rootView, @NonNull ConstraintLayout cellContainer, @NonNull ImageView avatarImage, @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull InfoGridBindingBase cellBinding, @NonNull ImageView statusIcon, @NonNull TextView subtitleText, @NonNull TextItemBinding tagBinding, @NonNull RelativeLayout dateArea, @NonNull ImageView dateIcon, @NonNull TextView dateText, @NonNull View divider)
	{
		// The two nested bindings, cellBinding and tagBinding, must be non-null because subclasses
		// call them without checks.
		super(bindingComponent, view, 2);
		this.rootView = rootView;
		this.cellContainer = cellContainer;
		this.avatarImage = avatarImage;
		this.iconImage = iconImage;
		this.titleText = titleText;
		this.cellBinding = cellBinding;
		this.statusIcon = statusIcon;
		this.subtitleText = subtitleText;
		this.tagBinding = tagBinding;
		this.dateArea = dateArea;
		this.dateIcon = dateIcon;
		this.dateText = dateText;
		this.divider = divider;
	}
}
