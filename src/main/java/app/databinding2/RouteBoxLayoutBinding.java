/*
 * Abstract holder for the route preview's views and its three nested TextRowBaseBinding route
 * boxes. The constructor stores each argument and then aliases the boxes, so rout1, rout2 and
 * rout3 are the same objects as firstBox, secondBox and thirdBox.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;

public abstract class RouteBoxLayoutBinding extends androidx.databinding.ViewDataBinding {

	@NonNull
	public final Button actionButton;

	@NonNull
	public final CardView cardView;

	@NonNull
	public final ComposeView composeView;

	@NonNull
	public final LinearLayout buttonRow;

	@NonNull
	public final View headerView;

	@NonNull
	public final TextRowBaseBinding firstBox;

	@NonNull
	public final TextRowBaseBinding secondBox;

	@NonNull
	public final TextRowBaseBinding thirdBox;

	@NonNull
	public final View dividerView;

	@NonNull
	public final View spacerView;

	@NonNull
	public final View overlayView;

	/** The three route rows under the names the preview screen reads. */
	@NonNull
	public final TextRowBaseBinding rout1;

	@NonNull
	public final TextRowBaseBinding rout2;

	@NonNull
	public final TextRowBaseBinding rout3;

	public RouteBoxLayoutBinding(Object bindingComponent, View root, View headerView, Button actionButton, TextRowBaseBinding firstBox, TextRowBaseBinding secondBox, TextRowBaseBinding thirdBox, View dividerView, LinearLayout buttonRow, View spacerView, View overlayView, ComposeView composeView, CardView cardView) {
		// Three observed local field slots are reserved in ViewDataBinding.
		super(bindingComponent, root, 3);
		this.headerView = headerView;
		this.actionButton = actionButton;
		this.firstBox = firstBox;
		this.secondBox = secondBox;
		this.thirdBox = thirdBox;
		this.dividerView = dividerView;
		this.buttonRow = buttonRow;
		this.spacerView = spacerView;
		this.overlayView = overlayView;
		this.composeView = composeView;
		this.cardView = cardView;
		// Invalidating or executing through rout1 acts on firstBox, since both fields hold the
		// same binding; rout2 and secondBox, and rout3 and thirdBox, pair the same way.
		this.rout1 = firstBox;
		this.rout2 = secondBox;
		this.rout3 = thirdBox;
	}
}
