/*
 * Gives callers typed references to the views of the compose_host layout, including a ComposeView
 * and two side frames, and a way to inflate it. inflate forwards to bind, which finds five child
 * views with BindingViews.find, casts them, and wraps them in an anonymous subclass whose binding
 * hooks do nothing, so the result never has pending bindings and rejects every variable.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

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
		super(bindingComponent, root, 0);
		this.leftFrame = leftFrame;
		this.rightFrame = rightFrame;
		this.composeView = composeView;
		this.rootLayout = rootLayout;
		this.titleText = titleText;
	}

    /** Inflates compose_host and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static ComposeHostBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ComposeHostBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; parent only supplies layout parameters, and addView
        // runs only when attachToParent is true and parent is non-null.
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.compose_host, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated compose_host; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static ComposeHostBinding bind(@androidx.annotation.NonNull android.view.View root) {
        // Arguments follow the constructor order (left frame, right frame, compose view, root
        // layout, title), not the field declaration order; the two FrameLayouts share a type, so
        // swapping them would compile and silently exchange the frames.
        return new ComposeHostBinding(
                null,
                root,
                (FrameLayout) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.leftFrame),
                (FrameLayout) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.rightFrame),
                (ComposeView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.composeView),
                (ConstraintLayout) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.rootLayout),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.titleText)) {
            // The empty hooks make this a plain view holder: nothing is scheduled, executed or
            // observed.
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
