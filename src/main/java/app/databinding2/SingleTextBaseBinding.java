/*
 * Gives callers a single title TextView and the row's root, and a way to inflate the
 * single_text_base layout. inflate forwards to bind, which finds the title with BindingViews.find
 * and returns an anonymous subclass whose hooks do nothing, so it never has pending bindings and
 * rejects every variable.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class SingleTextBaseBinding extends androidx.databinding.ViewDataBinding {

	public static final int NONE;

	@NonNull
	public final TextView titleText;
	/** The row's root view, which its view holder wraps. */
	public final View container;

	static {
		NONE = 0;
	}

	public SingleTextBaseBinding(Object bindingComponent, View root, TextView titleText) {
		super(bindingComponent, root, 0);
		this.titleText = titleText;
		// container is the root passed in, not a looked-up child, so it is the same view that
		// getRoot returns for this binding.
		this.container = root;
	}

    /** Inflates single_text_base and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static SingleTextBaseBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SingleTextBaseBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; addView runs only when attachToParent is true and parent is
        // non-null, so a null parent yields a detached root.
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.single_text_base, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated single_text_base; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static SingleTextBaseBinding bind(@androidx.annotation.NonNull android.view.View root) {
        return new SingleTextBaseBinding(
                null,
                root,
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.titleText)) {
            // These hooks do nothing, so invalidateAll here schedules no rebind.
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
