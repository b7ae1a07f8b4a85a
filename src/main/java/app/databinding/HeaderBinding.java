/*
 * Holds a header's title, subtitle, icon, action image and container, and can build such a binding
 * from the header layout. inflate() inflates the layout, adds its root to a parent when asked and
 * passes it to bind(). bind() looks up each view and wraps them in an anonymous subclass whose
 * binding methods do nothing, so that binding never has pending work and takes no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding extends ViewDataBinding {

    /**
     * Passed to the base class as the observable-field count, so no fields are tracked.
     */
    public static final int DEFAULT_INDEX = 0;

    public final ImageView actionImage;

    public final ConstraintLayout container;

    public final ImageView iconImage;

    public final TextView subtitleText;

    public final TextView titleText;
    public HeaderBinding(Object _bindingComponent, View _root, TextView titleText,
            ImageView iconImage, ConstraintLayout container, ImageView actionImage,
            TextView subtitleText) {
        super(_bindingComponent, _root, DEFAULT_INDEX);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.container = container;
        this.actionImage = actionImage;
        this.subtitleText = subtitleText;
    }

    /** Inflates header and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static HeaderBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static HeaderBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attachToRoot set to false lets the parent supply layout
        // parameters for the root without adding it; the root is added only by the next line.
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.header, parent, false);
        // A null parent never receives the root, even when attachToParent is true.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated header; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static HeaderBinding bind(@androidx.annotation.NonNull android.view.View root) {
        // The binding component is null, and each found view is cast to its field type, so a view
        // of another type fails with ClassCastException.
        return new HeaderBinding(
                null,
                root,
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.titleText),
                (ImageView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.iconImage),
                (ConstraintLayout) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.container),
                (ImageView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.actionImage),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.subtitleText)) {
            @Override
            protected void executeBindings() {
            }

            @Override
            public void invalidateAll() {
            }

            // Always false: invalidateAll() and executeBindings() are empty, so nothing ever
            // becomes pending.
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
                // Returns false for every variable, where HeaderContentBinding returns true.
                return false;
            }
        };
    }
}
