package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The second argument is 0, matching that this class holds no nested binding fields.
 */
public abstract class SingleTextHeaderBinding extends M1.g_2 {

	public static final int NONE;

	@NonNull
	public final TextView titleText;

	static {
		NONE = 0;
	}

	public SingleTextHeaderBinding(Object bindingComponent, View root, TextView titleText) {
		super(root, 0, bindingComponent);
		this.titleText = titleText;
	}
}
