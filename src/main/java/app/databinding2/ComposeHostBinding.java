package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Base for the layout holding a ComposeView, two frames and a title; all fields are set once.
 */
public abstract class ComposeHostBinding extends androidx.databinding.ViewDataBinding {

	@NonNull
	public final ComposeView composeView;

	@NonNull
	public final FrameLayout leftFrame;

	@NonNull
	public final FrameLayout rightFrame;

	@NonNull
	public final ConstraintLayout rootLayout;

	@NonNull
	public final TextView titleText;

	public ComposeHostBinding(Object bindingComponent, View root, FrameLayout leftFrame, FrameLayout rightFrame, ComposeView composeView, ConstraintLayout rootLayout, TextView titleText) {
		// 0 is passed to super because none of these fields is a nested binding.
		super(bindingComponent, root, 0);
		this.leftFrame = leftFrame;
		this.rightFrame = rightFrame;
		this.composeView = composeView;
		this.rootLayout = rootLayout;
		this.titleText = titleText;
	}
}
