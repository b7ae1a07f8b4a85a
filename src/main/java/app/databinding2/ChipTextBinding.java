/*
 * Holds a nested section header binding and a text view from one inflated layout. Both inflate
 * methods and direct callers reach bind. bind finds the two views by id, wraps the header view
 * with SectionHeaderBinding.bind, and returns an anonymous subclass with empty binding methods, so
 * the result carries views but never has work pending.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ChipTextBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final SectionHeaderBinding sectionBinding;

  @NonNull
  public final TextView chipText;

  public ChipTextBinding(Object _bindingComponent, View _root, SectionHeaderBinding sectionBinding,
      TextView chipText) {
    // One observed local field is declared to the base class.
    super(_bindingComponent, _root, 1);
    this.sectionBinding = sectionBinding;
    this.chipText = chipText;
  }

    /** Inflates chip_text and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static ChipTextBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // With no parent, the root is inflated detached and gets no layout parameters from a
        // parent.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ChipTextBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout parameters here; attaching is decided on the
        // next line, which skips a null parent.
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.chip_text, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated chip_text; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static ChipTextBinding bind(@androidx.annotation.NonNull android.view.View root) {
        return new ChipTextBinding(
                null,
                root,
                app.databinding2.SectionHeaderBinding.bind(app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.sectionBinding)),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.chipText)) {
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

            // Every variable id is refused, because this holder has no variables.
            @Override
            public boolean setVariable(int variableId, Object variable) {
                return false;
            }
        };
    }
}
