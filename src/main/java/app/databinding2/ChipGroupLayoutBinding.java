/*
 * Gives typed access to a chip group and a nested section header binding in one inflated layout.
 * Callers either inflate through the static inflate methods or wrap an existing view with bind;
 * both paths end in bind. bind finds each view by id and builds an anonymous subclass whose
 * binding methods do nothing, so the object works as a view holder with no pending work.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.chip.ChipGroup;

public abstract class ChipGroupLayoutBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final SectionHeaderBinding sectionBinding;

  public ChipGroupLayoutBinding(Object _bindingComponent, View _root, ChipGroup chipGroup,
      SectionHeaderBinding sectionBinding) {
    // The 1 is the base class's count of observed local fields.
    super(_bindingComponent, _root, 1);
    this.chipGroup = chipGroup;
    this.sectionBinding = sectionBinding;
  }

    /** Inflates chip_group_layout and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static ChipGroupLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ChipGroupLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater give the root the parent's
        // layout parameters without adding it; the next line adds it only when asked and when
        // parent is non-null.
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.chip_group_layout, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated chip_group_layout; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static ChipGroupLayoutBinding bind(@androidx.annotation.NonNull android.view.View root) {
        return new ChipGroupLayoutBinding(
                null,
                root,
                (ChipGroup) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.chipGroup),
                app.databinding2.SectionHeaderBinding.bind(app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.sectionBinding))) {
            // hasPendingBindings is always false and setVariable rejects every id, since this
            // subclass keeps no variables or dirty state.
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
