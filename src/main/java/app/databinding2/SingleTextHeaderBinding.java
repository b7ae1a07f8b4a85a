/*
 * Gives callers a header's title TextView and its root, and a way to inflate the
 * single_text_header layout. inflate forwards to bind, which finds the title with
 * BindingViews.find and wraps it in an anonymous subclass with do-nothing hooks; SingleTextBinding
 * extends this class with a working dirty flag.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class SingleTextHeaderBinding extends androidx.databinding.ViewDataBinding {

	public static final int NONE;

	@NonNull
	public final TextView titleText;
	/** The header's root view, which its view holder wraps. */
	public final View container;

	static {
		NONE = 0;
	}

	public SingleTextHeaderBinding(Object bindingComponent, View root, TextView titleText) {
		super(bindingComponent, root, 0);
		this.titleText = titleText;
		// container holds the root given to the constructor, so it is the same view the binding
		// reports as its root.
		this.container = root;
	}

    /** Inflates single_text_header and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static SingleTextHeaderBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SingleTextHeaderBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; the root is added with addView only when attachToParent is
        // true and parent is non-null.
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.single_text_header, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated single_text_header; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static SingleTextHeaderBinding bind(@androidx.annotation.NonNull android.view.View root) {
        return new SingleTextHeaderBinding(
                null,
                root,
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.titleText)) {
            // Nothing is scheduled or executed, hasPendingBindings stays false and setVariable
            // returns false for every id.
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
