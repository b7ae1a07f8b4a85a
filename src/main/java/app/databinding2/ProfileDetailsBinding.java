/*
 * Gives callers the profile_details layout's views and its nested SectionHeaderBinding, and a way
 * to inflate the layout. inflate forwards to bind, which finds eight child views with
 * BindingViews.find, wraps the header section's view in SectionHeaderBinding.bind, and returns an
 * anonymous subclass whose hooks do nothing. The instance therefore never has pending bindings,
 * rejects every variable, and never invalidates or executes the nested header.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ProfileDetailsBinding extends androidx.databinding.ViewDataBinding {

	@NonNull
	public final ImageView avatarImage;

	@NonNull
	public final SectionHeaderBinding headerSection;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView subtitleText;

	@NonNull
	public final ImageView iconImage;

	@NonNull
	public final TextView captionText;

	@NonNull
	public final ImageView arrowImage;

	@NonNull
	public final TextView footerText;

	public ProfileDetailsBinding(Object bindingComponent, View root, ImageView avatarImage, SectionHeaderBinding headerSection, TextView titleText, TextView subtitleText, ImageView iconImage, TextView captionText, ImageView arrowImage, TextView footerText) {
		// One observed local field slot is reserved in ViewDataBinding, though bind's subclass
		// ignores every field change.
		super(bindingComponent, root, 1);
		this.avatarImage = avatarImage;
		this.headerSection = headerSection;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.iconImage = iconImage;
		this.captionText = captionText;
		this.arrowImage = arrowImage;
		this.footerText = footerText;
	}

    /** Inflates profile_details and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static ProfileDetailsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ProfileDetailsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; parent only lends layout parameters, and addView runs only
        // when attachToParent is true and parent is non-null.
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.profile_details, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated profile_details; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static ProfileDetailsBinding bind(@androidx.annotation.NonNull android.view.View root) {
        // Arguments are evaluated in order, so a missing avatar view fails before the header
        // section is bound; the TextView and ImageView arguments must keep the constructor's
        // order, since same-typed views in swapped places would still compile.
        return new ProfileDetailsBinding(
                null,
                root,
                (ImageView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.avatarImage),
                app.databinding2.SectionHeaderBinding.bind(app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.headerSection)),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.titleText),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.subtitleText),
                (ImageView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.iconImage),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.captionText),
                (ImageView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.arrowImage),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.footerText)) {
            // Empty hooks: invalidateAll requests nothing, hasPendingBindings is false and
            // setVariable returns false for every id.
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
