/*
 * Typed holder for the ten views of the info_grid layout. inflate() inflates the layout,
 * optionally adds the root to a parent, and calls bind(), which looks up each view by id and
 * builds an anonymous subclass whose binding methods are all empty, so the result never has
 * pending bindings and never rebinds. The public constructor is also the base of InfoGridBinding,
 * which adds its own dirty-flag handling.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class InfoGridBindingBase extends ViewDataBinding {
    public final ConstraintLayout firstCell;
    public final TextView footerHint;
    public final TextView footerText;
    public final TextView hintText;
    public final TextView labelText;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout secondCell;
    public final TextView titleText;
    public final TextView unitText;
    public final TextView valueText;

    /**
     * Stores the arguments unchanged; bind() and InfoGridBinding both pass views in this parameter
     * order, so reordering parameters means reordering both callers.
     */
    public InfoGridBindingBase(Object _bindingComponent, View _root, ConstraintLayout rootLayout,
                               TextView titleText, ConstraintLayout firstCell, ConstraintLayout secondCell,
                               TextView valueText, TextView unitText, TextView labelText,
                               TextView hintText, TextView footerText, TextView footerHint) {
        // Registers no observable local fields.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.firstCell = firstCell;
        this.secondCell = secondCell;
        this.valueText = valueText;
        this.unitText = unitText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.footerText = footerText;
        this.footerHint = footerHint;
    }

    /** Inflates info_grid and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static InfoGridBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // No parent, so the root gets no layout parameters derived from a parent and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static InfoGridBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root itself, which bind()
        // needs, while the parent still supplies layout parameters.
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.info_grid, parent, false);
        // The manual attach needs a non-null parent; a true flag with a null parent is ignored.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated info_grid; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static InfoGridBindingBase bind(@androidx.annotation.NonNull android.view.View root) {
        // A new binding is made on each call and holds a null binding component.
        return new InfoGridBindingBase(
                null,
                root,
                (ConstraintLayout) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.rootLayout),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.titleText),
                (ConstraintLayout) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.firstCell),
                (ConstraintLayout) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.secondCell),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.valueText),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.unitText),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.labelText),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.hintText),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.footerText),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.footerHint)) {
            @Override
            protected void executeBindings() {
            }

            // Empty, so invalidation never schedules a rebind.
            @Override
            public void invalidateAll() {
            }

            @Override
            public boolean hasPendingBindings() {
                // Constant false, since nothing is ever marked dirty.
                return false;
            }

            @Override
            protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                // No fields are observed, so no change is reported.
                return false;
            }

            @Override
            public boolean setVariable(int variableId, Object variable) {
                // Rejects every variable id.
                return false;
            }
        };
    }
}
