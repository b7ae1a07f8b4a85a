/*
 * Provides a binding base with no view fields, and a factory that inflates a label layout and
 * wraps its root in an anonymous binding whose rebind methods do nothing. ItemSectionBinding
 * extends it with its own constructor based on mapBindings.
 */
package app.databinding2;

import android.view.View;

public abstract class ItemLabelBindingBase extends androidx.databinding.ViewDataBinding {
  public static final int sDefaultId = 0;
  
  /**
   * Arguments arrive as root, field count, component and are reordered for the ViewDataBinding
   * constructor.
   */
  public ItemLabelBindingBase(View root_, int localFieldCount, Object bindingComponent
  ) {
     super(bindingComponent, root_, localFieldCount);
  }

    /** Inflates item_label and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static ItemLabelBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemLabelBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.item_label, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        // bind receives the inflated root itself, because inflate was called with attachToRoot
        // false.
        return bind(root);
    }

    /** Binds the views of an inflated item_label; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static ItemLabelBindingBase bind(@androidx.annotation.NonNull android.view.View root) {
        // Only the root is kept: no child view is looked up, and the binding component is null.
        return new ItemLabelBindingBase(
                (View) root,
                0,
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
