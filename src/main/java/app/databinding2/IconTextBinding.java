package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class IconTextBinding extends androidx.databinding.ViewDataBinding {
	public static final int DEFAULT_VALUE;
	public final ImageView iconView;
	public final TextView textView;
	public final ImageView arrowView;
	public final View divider;

	static {
		// Assigned in a static block, so it is not a compile-time constant and is not inlined into
		// callers.
		DEFAULT_VALUE = 0;
	}

	public IconTextBinding(Object obj, View root, ImageView iconView, TextView textView,
			ImageView arrowView, View view2) {
		super(obj, root, 0);

		this.iconView = iconView;
		this.textView = textView;
		this.arrowView = arrowView;
		this.divider = view2;
	}
}
