/*
 * Gives typed access to the personalization_details layout: a nested section header binding, two
 * image views and two text views. inflate builds the tree and passes its root to bind, which looks
 * up each view by id and binds the header's own view through SectionHeaderBinding.bind. bind
 * returns an anonymous subclass whose binding hooks are empty. No variables are accepted and
 * nothing is ever pending, so callers fill the header and views directly.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class PersonalizationDetailsSectionTimingBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final SectionHeaderBinding headerSection;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView subtitleText;

  /**
   * Two ImageViews and two TextViews alternate in the parameters, so a swapped pair still
   * compiles. super gets 1 for the nested headerSection.
   */
  public PersonalizationDetailsSectionTimingBinding(Object _bindingComponent, View _root,
      SectionHeaderBinding headerSection, ImageView iconImage, TextView titleText,
      ImageView badgeImage, TextView subtitleText) {
    super(_bindingComponent, _root, 1);
    this.headerSection = headerSection;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.badgeImage = badgeImage;
    this.subtitleText = subtitleText;
  }

    /** Inflates personalization_details and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static PersonalizationDetailsSectionTimingBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PersonalizationDetailsSectionTimingBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; adding root by hand afterwards means bind
        // always receives this layout's root view.
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.personalization_details, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated personalization_details; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static PersonalizationDetailsSectionTimingBinding bind(@androidx.annotation.NonNull android.view.View root) {
        return new PersonalizationDetailsSectionTimingBinding(
                null,
                root,
                app.databinding2.SectionHeaderBinding.bind(app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.headerSection)),
                (ImageView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.iconImage),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.titleText),
                (ImageView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.badgeImage),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.subtitleText)) {
            @Override
            protected void executeBindings() {
            }

            @Override
            public void invalidateAll() {
            }

            @Override
            public boolean hasPendingBindings() {
                // Returning false tells executePendingBindings there is nothing to run; the nested
                // header binding is not consulted here.
                return false;
            }

            @Override
            protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                return false;
            }

            @Override
            public boolean setVariable(int variableId, Object variable) {
                // Every variable id is refused, so setting a variable through the generic
                // ViewDataBinding API has no effect on this binding.
                return false;
            }
        };
    }
}
