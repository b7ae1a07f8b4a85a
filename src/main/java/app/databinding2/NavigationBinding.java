/*
 * Gives callers the navigation layout's divider and its nested HeaderBinding, and a way to inflate
 * the layout. inflate forwards to bind, which finds the header's view, wraps it with
 * HeaderBinding.bind, finds the divider, and returns an anonymous subclass whose hooks do nothing,
 * so invalidating or executing this binding never reaches the header.
 */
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
		super(bindingComponent, root, 1);
		this.headerBinding = headerBinding;
		this.divider = divider;
	}

    /** Inflates navigation and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static NavigationBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static NavigationBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; the root joins parent through addView only when
        // attachToParent is true and parent is non-null.
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.navigation, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated navigation; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static NavigationBinding bind(@androidx.annotation.NonNull android.view.View root) {
        return new NavigationBinding(
                null,
                root,
                app.databinding.HeaderBinding.bind(app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.headerBinding)),
                (View) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.divider)) {
            // hasPendingBindings stays false here even while the header has work pending.
            @Override
            protected void executeBindings() {
            }

            @Override
            public void invalidateAll() {
            }

            @Override
            public boolean hasPendingBindings() {
                return false;
            }

            @Override
            protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                return false;
            }

            @Override
            public boolean setVariable(int variableId, Object variable) {
                return false;
            }
        };
    }
}
