/*
 * Gives a button row's views as final fields and builds bindings for it in two steps. inflate
 * makes the view tree, and bind looks up the button and the title and returns an anonymous
 * subclass. That subclass has no variables and no rebind work, so it never reports pending
 * bindings.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public abstract class ItemButtonBindingBase extends androidx.databinding.ViewDataBinding {
  public static final int sDefaultId = 0;
  public final Button button;
  public final TextView titleView;
  
  public ItemButtonBindingBase(Object bindingComponent, View root_, Button button,TextView titleView
       ) {
     // The local field count is 0, so no observable fields are tracked.
     super(bindingComponent, root_, 0);
    this.button = button;
    this.titleView = titleView;
  }

    /** Inflates item_button and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static ItemButtonBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemButtonBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still uses parent for layout parameters and makes
        // inflate return the layout's own root, which bind needs.
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.item_button, parent, false);
        // A null parent skips the add even when attachToParent is true, so the root comes back
        // unattached.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated item_button; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static ItemButtonBindingBase bind(@androidx.annotation.NonNull android.view.View root) {
        // Passes a null binding component. The overrides make invalidateAll and executeBindings do
        // nothing, and hasPendingBindings always returns false.
        return new ItemButtonBindingBase(
                null,
                root,
                (Button) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.button),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.titleView)) {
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
