package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class SingleTextBaseBinding extends androidx.databinding.ViewDataBinding {

	public static final int NONE;

	@NonNull
	public final TextView titleText;

	static {
		NONE = 0;
	}

	public SingleTextBaseBinding(Object bindingComponent, View root, TextView titleText) {
		// Passes 0: this base holds a single TextView and no nested binding.
		super(bindingComponent, root, 0);
		this.titleText = titleText;
	}
}
