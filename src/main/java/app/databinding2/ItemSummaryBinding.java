/*
 * Abstract binding for item_summary holding a thumbnail, title, subtitle, badge and timestamp,
 * with static inflate() and bind() factories. inflate() inflates without attaching, attaches the
 * root itself only when asked and a parent exists, then hands the root to bind(). bind() looks up
 * all five views by id and returns an anonymous subclass with empty hooks. The result only holds
 * references and never schedules or runs bindings. ProfileHeaderBinding fills the same fields from
 * mapped slots instead.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ItemSummaryBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView              thumbnail;

    public final TextView               title;

    public final TextView               subtitle;

    public final ImageView              badge;

    public final TextView               timestamp;

    public ItemSummaryBinding(
            final Object bindingComponent,
            final View view,
            final ImageView thumbnail,
            final TextView title,
            final TextView subtitle,
            final ImageView badge,
            final TextView timestamp
    ) {
        // Zero observable local fields are tracked in the base class.
        super(bindingComponent, view, 0);
        this.thumbnail = thumbnail;
        this.title = title;
        this.subtitle = subtitle;
        this.badge = badge;
        this.timestamp = timestamp;
    }

    /** Inflates item_summary and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static ItemSummaryBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemSummaryBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets its layout params; attaching is left to the
        // next line.
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.item_summary, parent, false);
        // With a null parent the root stays detached even when attachToParent is true.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated item_summary; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static ItemSummaryBinding bind(@androidx.annotation.NonNull android.view.View root) {
        // Lookups run in argument order, thumbnail first, so the first missing id is the one
        // reported.
        return new ItemSummaryBinding(
                null,
                root,
                (ImageView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.thumbnail),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.title),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.subtitle),
                (ImageView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.badge),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.timestamp)) {
            @Override
            protected void executeBindings() {
            }

            // Invalidation is ignored, so no rebind is ever requested.
            @Override
            public void invalidateAll() {
            }

            @Override
            public boolean hasPendingBindings() {
                // With nothing pending, executePendingBindings() exits early.
                return false;
            }

            @Override
            protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                return false;
            }

            @Override
            public boolean setVariable(int variableId, Object variable) {
                // False marks every variable id as unknown.
                return false;
            }
        };
    }
}
