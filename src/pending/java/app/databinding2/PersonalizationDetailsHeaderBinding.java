package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public final class PersonalizationDetailsHeaderBinding extends ChipTextBinding {
  /**
   * Size 5 covers slots 0 to 4: the header include at slot 1 and mapped views at 2 to 4.
   */
  public static final M1.g_2.c_2 INCLUDES = new M1.g_2.c_2(5);

  public static final SparseIntArray VIEW_ID_MAP;

  public long mDirtyFlags;

  public PersonalizationDetailsHeaderBinding(Object _bindingComponent, View _root,
      SectionHeaderBinding sectionBinding, TextView chipText) {
    super(_bindingComponent, _root, sectionBinding, chipText);
  }

  /**
   * The own flag is 2, one bit above the single include. sectionBinding is flagged before J()
   * runs.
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
    VIEW_ID_MAP.put(2131363393, 2);
    VIEW_ID_MAP.put(2131363576, 3);
    VIEW_ID_MAP.put(2131363392, 4);
  }
}
