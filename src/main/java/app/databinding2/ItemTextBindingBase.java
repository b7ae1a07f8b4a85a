/*
 * Exposes the icon, title and subtitle of a text row as final fields, with the icon also reachable
 * as content. The static inflate methods create the layout, and bind looks up the three views by
 * id. bind wraps them in an anonymous subclass whose rebind methods do nothing and that never
 * reports pending bindings.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ItemTextBindingBase extends androidx.databinding.ViewDataBinding {
  public final ImageView iconView;
  public final TextView titleView;
  public final TextView subtitleView;
  /** The icon under the name the lower sheet reads. */
  public final ImageView content;
  
  /**
   * The binding component comes last in this constructor and is moved to the front for
   * ViewDataBinding, with a field count of 0.
   */
  public ItemTextBindingBase(View root_, ImageView iconView,TextView titleView,TextView subtitleView,Object bindingComponent
  ) {
     super(bindingComponent, root_, 0);
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    // content and iconView always hold the same ImageView, so an image set through one shows
    // through the other.
    this.content = iconView;
  }

    /** Inflates item_text and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static ItemTextBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemTextBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.item_text, parent, false);
        // With attachToParent true and a parent given, the root is added to that parent; a null
        // parent leaves the root detached whatever the flag says.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated item_text; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static ItemTextBindingBase bind(@androidx.annotation.NonNull android.view.View root) {
        // Lookups run icon, title, subtitle, and the binding component passed last is null.
        return new ItemTextBindingBase(
                (View) root,
                (ImageView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.iconView),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.titleView),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.subtitleView),
                null) {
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
