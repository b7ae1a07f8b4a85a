/*
 * Abstract data-binding base for a card layout that holds a card view, an icon and a title. The
 * constructor stores the three views a subclass passes in and registers no observable local
 * fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.databinding.ViewDataBinding;

public abstract class CardBaseBinding extends ViewDataBinding
{
	@NonNull
	public final CardView cardView;
	@NonNull
	public final ImageView iconImage;
	@NonNull
	public final TextView titleText;

	public CardBaseBinding(Object bindingComponent, @NonNull View view, @NonNull CardView cardView, @NonNull ImageView iconImage, @NonNull TextView titleText)
	{
		super(bindingComponent, view, 0);
		this.cardView = cardView;
		this.iconImage = iconImage;
		this.titleText = titleText;
	}
}
