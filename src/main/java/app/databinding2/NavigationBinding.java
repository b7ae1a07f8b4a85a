package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;

import app.databinding.HeaderBinding;

public abstract class NavigationBinding extends androidx.databinding.ViewDataBinding {

	public static final int NONE;

	@NonNull
	public final View divider;

	@NonNull
	public final HeaderBinding headerBinding;

	static {
		NONE = 0;
	}

	public NavigationBinding(Object bindingComponent, View root, HeaderBinding headerBinding, View divider) {
		// The 1 matches the single nested binding, headerBinding, which the subclass points back
		// to itself.
		super(bindingComponent, root, 1);
		this.headerBinding = headerBinding;
		this.divider = divider;
	}
}
