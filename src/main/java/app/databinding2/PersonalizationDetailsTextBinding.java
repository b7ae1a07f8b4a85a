/*
 * Binds a details text block built on PersonalizationDetailsSectionTimingBinding, with one
 * included section header held as headerSection and five more views mapped by id. invalidateAll,
 * hasPendingBindings and executeBindings deal with this object's own mDirtyFlags under the object
 * lock first, then call through to headerSection. setLifecycleOwner passes the owner on to the
 * header as well.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class PersonalizationDetailsTextBinding extends PersonalizationDetailsSectionTimingBinding {
  /**
   * Seven slots: the root at 0, the include at 1, and mapped views at 2 to 6.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(7);

  public static final SparseIntArray VIEW_ID_MAP;

  public long mDirtyFlags;

  public PersonalizationDetailsTextBinding(Object _bindingComponent, View _root,
      SectionHeaderBinding headerSection, ImageView iconImage, TextView titleText,
      ImageView badgeImage, TextView subtitleText) {
    super(_bindingComponent, _root, headerSection, iconImage, titleText, badgeImage, subtitleText);
  }

  /**
   * The own flag is 2, one bit above the single include. headerSection is flagged before requestRebind() runs.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        this.mDirtyFlags = 2L;
    }
    super.headerSection.invalidateAll();
    this.requestRebind();
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    super.headerSection.setLifecycleOwner(owner);
  }

  @Override
  public boolean hasPendingBindings() {
    // Example: with mDirtyFlags at 0 but headerSection invalidated, the lock is left and the
    // header's true is returned.
    synchronized(this) {
        if(this.mDirtyFlags != 0) {
          return true;
        }
    }
    if(super.headerSection.hasPendingBindings()) {
      return true;
    }
    return false;
  }

@Override
public boolean setVariable(int variableId, Object obj) {
  return true;
}

@Override
  public void executeBindings() {
    synchronized(this) {
      this.mDirtyFlags = 0L;
    }
    super.headerSection.executePendingBindings();
  }

  static {
    // The include sits directly under the root, at index 0.
    INCLUDES.setIncludes(0, new String[]{"personalization_details_section_common_header"}, new int[]{1}, new int[]{2131558787});
    VIEW_ID_MAP = new  SparseIntArray();
    VIEW_ID_MAP.put(2131363390, 2);
    VIEW_ID_MAP.put(2131363391, 3);
    VIEW_ID_MAP.put(2131363393, 4);
    VIEW_ID_MAP.put(2131363394, 5);
    VIEW_ID_MAP.put(2131363392, 6);
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
