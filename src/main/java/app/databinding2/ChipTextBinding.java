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
    // Passes 1; of the two fields, only sectionBinding is a nested binding.
    super(_bindingComponent, _root, 1);
    this.sectionBinding = sectionBinding;
    this.chipText = chipText;
  }
}
