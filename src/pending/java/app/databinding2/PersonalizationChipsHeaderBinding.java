package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.chip.ChipGroup;

public final class PersonalizationChipsHeaderBinding extends ChipGroupLayoutBinding {
  /**
   * Size 3 covers slot 1 for the included header and slot 2 for the one mapped view.
   */
  public static final M1.g_2.c_2 INCLUDES = new M1.g_2.c_2(3);

  public static final SparseIntArray VIEW_ID_MAP;

  public long mDirtyFlags;

  public PersonalizationChipsHeaderBinding(Object _bindingComponent, View _root,
      ChipGroup chipGroup, SectionHeaderBinding sectionBinding) {
    super(_bindingComponent, _root, chipGroup, sectionBinding);
  }

  /**
   * With one include, the own flag is 2. sectionBinding is flagged before J() runs.
   */
  @Override
  public void F() {
    synchronized(this) {
        this.mDirtyFlags = 2L;
    }
    super.sectionBinding.F();
    this.J();
  }

  @Override
  public void K(androidx.lifecycle.r_2 owner) {
    super.K(owner);
    super.sectionBinding.K(owner);
  }

  @Override
  public boolean r() {
    synchronized(this) {
        if(this.mDirtyFlags != 0) {
          return true;
        }
    }
    if(super.sectionBinding.r()) {
      return true;
    }
    return false;
  }

@Override
public boolean M(Object obj) {
  return true;
}

/**
 * Clears own flags under the lock, then calls p() on sectionBinding outside it.
 */
@Override
  public void o() {
    synchronized(this) {
      this.mDirtyFlags = 0L;
    }
    super.sectionBinding.p();
  }

  static {
    INCLUDES.a(0, new String[]{"personalization_details_section_common_header"}, new int[]{1}, new int[]{2131558787});
    VIEW_ID_MAP = new  SparseIntArray();
    VIEW_ID_MAP.put(2131362106, 2);
  }
}
