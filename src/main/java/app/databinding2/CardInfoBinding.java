package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

/**
 * Base for the card layout; the nine views are final and assigned once in the constructor.
 */
public abstract class CardInfoBinding extends androidx.databinding.ViewDataBinding {

	public static final int NONE;

	@NonNull
	public final CardView cardView;

	@NonNull
	public final ImageView primaryImage;

	@NonNull
	public final TextView primaryText;

	@NonNull
	public final TextView secondaryText;

	@NonNull
	public final ImageView secondaryImage;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final ImageView badgeImage;

	@NonNull
	public final TextView badgeText;

	@NonNull
	public final ImageView trailingImage;

	static {
		NONE = 0;
	}

	public CardInfoBinding(Object bindingComponent, View root, CardView cardView, ImageView primaryImage, TextView primaryText, TextView secondaryText, ImageView secondaryImage, TextView titleText, ImageView badgeImage, TextView badgeText, ImageView trailingImage) {
		// Passes 0 because none of the fields is a nested binding, unlike classes passing 1 or
		// more.
		super(bindingComponent, root, 0);
		this.cardView = cardView;
		this.primaryImage = primaryImage;
		this.primaryText = primaryText;
		this.secondaryText = secondaryText;
		this.secondaryImage = secondaryImage;
		this.titleText = titleText;
		this.badgeImage = badgeImage;
		this.badgeText = badgeText;
		this.trailingImage = trailingImage;
	}
}
