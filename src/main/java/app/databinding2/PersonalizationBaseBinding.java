/*
 * Abstract binding for the personalization layout that holds eleven views and two nested bindings,
 * one for an info grid and one for a text item. The static inflate overloads create the layout and
 * pass its root to bind. bind looks each view up by id, builds the nested bindings from their own
 * views and returns an anonymous subclass whose binding methods do nothing. That object reports no
 * pending work and accepts no variable, so it only gives access to the views.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class PersonalizationBaseBinding extends ViewDataBinding
{
	@NonNull
	public final View rootView;
	@NonNull
	public final ConstraintLayout cellContainer;
	@NonNull
	public final ImageView avatarImage;
	@NonNull
	public final ImageView iconImage;
	@NonNull
	public final TextView titleText;
	/**
	 * A nested binding object, not a view; bind() builds it from the view with id cellBinding.
	 */
	@NonNull
	public final InfoGridBindingBase cellBinding;
	@NonNull
	public final ImageView statusIcon;
	@NonNull
	public final TextView subtitleText;
	/**
	 * A nested binding for the tag part; bind() builds it from the view with id tagBinding.
	 */
	@NonNull
	public final TextItemBinding tagBinding;
	@NonNull
	public final RelativeLayout dateArea;
	@NonNull
	public final ImageView dateIcon;
	@NonNull
	public final TextView dateText;
	@NonNull
	public final View divider;

	public PersonalizationBaseBinding(Object bindingComponent, @NonNull View view, @NonNull View rootView, @NonNull ConstraintLayout cellContainer, @NonNull ImageView avatarImage, @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull InfoGridBindingBase cellBinding, @NonNull ImageView statusIcon, @NonNull TextView subtitleText, @NonNull TextItemBinding tagBinding, @NonNull RelativeLayout dateArea, @NonNull ImageView dateIcon, @NonNull TextView dateText, @NonNull View divider)
	{
		// Reserves two local field slots, though the anonymous subclass from bind() never
		// registers an observable in them.
		super(bindingComponent, view, 2);
		this.rootView = rootView;
		this.cellContainer = cellContainer;
		this.avatarImage = avatarImage;
		this.iconImage = iconImage;
		this.titleText = titleText;
		this.cellBinding = cellBinding;
		this.statusIcon = statusIcon;
		this.subtitleText = subtitleText;
		this.tagBinding = tagBinding;
		this.dateArea = dateArea;
		this.dateIcon = dateIcon;
		this.dateText = dateText;
		this.divider = divider;
	}

    /** Inflates personalization_base and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static PersonalizationBaseBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PersonalizationBaseBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToParent false so that the root view, not the parent, is
        // returned; attaching is done by hand on the next line.
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.personalization_base, parent, false);
        // With attachToParent true but a null parent, the root stays detached and no error is
        // raised.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated personalization_base; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static PersonalizationBaseBinding bind(@androidx.annotation.NonNull android.view.View root) {
        // Passes null as the binding component. Each nested binding is made by its own class's
        // bind() on the view found under its id, and neither is registered as a contained binding
        // here.
        return new PersonalizationBaseBinding(
                null,
                root,
                (View) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.rootView),
                (ConstraintLayout) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.cellContainer),
                (ImageView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.avatarImage),
                (ImageView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.iconImage),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.titleText),
                app.databinding2.InfoGridBindingBase.bind(app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.cellBinding)),
                (ImageView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.statusIcon),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.subtitleText),
                app.databinding2.TextItemBinding.bind(app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.tagBinding)),
                (RelativeLayout) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.dateArea),
                (ImageView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.dateIcon),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.dateText),
                (View) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.divider)) {
            @Override
            protected void executeBindings() {
            }

            // Does nothing, so nothing is ever marked dirty and no rebind is requested.
            @Override
            public void invalidateAll() {
            }

            @Override
            public boolean hasPendingBindings() {
                // Always false, even if a nested binding has work pending, since neither is asked.
                return false;
            }

            @Override
            protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
