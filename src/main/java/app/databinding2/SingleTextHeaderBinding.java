package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The second argument is 0, matching that this class holds no nested binding fields.
 */
public abstract class SingleTextHeaderBinding extends androidx.databinding.ViewDataBinding {

	public static final int NONE;

	@NonNull
	public final TextView titleText;

	static {
		NONE = 0;
	}

	public SingleTextHeaderBinding(Object bindingComponent, View root, TextView titleText) {
		super(bindingComponent, root, 0);
		this.titleText = titleText;
	}
}
