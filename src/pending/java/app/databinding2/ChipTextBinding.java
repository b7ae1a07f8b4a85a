package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ChipTextBinding extends M1.g_2 {
  @NonNull
  public final SectionHeaderBinding sectionBinding;

  @NonNull
  public final TextView chipText;

  public ChipTextBinding(Object _bindingComponent, View _root, SectionHeaderBinding sectionBinding,
      TextView chipText) {
    // Passes 1; of the two fields, only sectionBinding is a nested binding.
    super(_root, 1, _bindingComponent);
    this.sectionBinding = sectionBinding;
    this.chipText = chipText;
  }
}
