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
    // Passes 1, as every base here that holds a nested binding does; bases holding only views pass
    // 0.
    super(_bindingComponent, _root, 1);
    this.chipGroup = chipGroup;
    this.sectionBinding = sectionBinding;
  }
}
