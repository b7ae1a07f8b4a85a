/*
 * Abstract holder for an item layout's name, detail and thumbnail views plus a nested
 * SearchBoxLayoutBinding header; the constructor only stores them.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;


public abstract class ItemInfoBinding extends androidx.databinding.ViewDataBinding {

	@NonNull
	public final SearchBoxLayoutBinding headerBinding;

	@NonNull
	public final TextView detailText;

	@NonNull
	public final TextView nameText;

	@NonNull
	public final ImageView thumbImage;

	public ItemInfoBinding(Object bindingComponent, View root, SearchBoxLayoutBinding headerBinding, TextView nameText, TextView detailText, ImageView thumbImage) {
		// nameText comes before detailText in the parameters, the reverse of the field order.
		super(bindingComponent, root, 0);
		this.headerBinding = headerBinding;
		this.nameText = nameText;
		this.detailText = detailText;
		this.thumbImage = thumbImage;
	}
}
