/*
 * Binding for the icon_text layout's four views with no bound variables. inflate creates the view
 * tree and hands its root to bind, which looks up each view by id and builds an anonymous
 * subclass. Each view is exposed under two field names that hold the same object.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class IconTextBinding extends androidx.databinding.ViewDataBinding {
	/**
	 * Constant zero, assigned in the static block.
	 */
	public static final int DEFAULT_VALUE;
	public final ImageView iconView;
	public final TextView textView;
	public final ImageView arrowView;
	public final View divider;
	/** The interest cell's views under the names the interests list reads. */
	public final ImageView icon;
	/**
	 * title, checkmark and background alias textView, arrowView and divider, just as icon aliases
	 * iconView. Each pair is one view, not a copy.
	 */
	public final TextView title;
	public final ImageView checkmark;
	public final View background;

	static {
		DEFAULT_VALUE = 0;
	}

	public IconTextBinding(Object obj, View root, ImageView iconView, TextView textView,
			ImageView arrowView, View divider) {
		// No local fields are observed.
		super(obj, root, 0);

		this.iconView = iconView;
		this.textView = textView;
		this.arrowView = arrowView;
		this.divider = divider;
		this.icon = iconView;
		this.title = textView;
		this.checkmark = arrowView;
		this.background = divider;
	}

    /** Inflates icon_text and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static IconTextBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Shorthand for an inflation that is not attached to any parent.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static IconTextBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the call returns the layout's
        // own root rather than parent, which bind needs.
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.icon_text, parent, false);
        // If attachToParent is true but parent is null, the view is left detached without any
        // error.
        if (attachToParent && parent != null) parent.addView(root);
        // The root is bound whether or not it was attached.
        return bind(root);
    }

    /** Binds the views of an inflated icon_text; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static IconTextBinding bind(@androidx.annotation.NonNull android.view.View root) {
        // The anonymous subclass provides the abstract ViewDataBinding methods. All of them do
        // nothing or return false, so the binding never schedules or reports a rebind and rejects
        // every variable id.
        return new IconTextBinding(
                null,
                root,
                (ImageView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.iconView),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.textView),
                (ImageView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.arrowView),
                (View) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.divider)) {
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
