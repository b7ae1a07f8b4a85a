/*
 * Binds a chip text header with one included section header and keeps the two in step. Each
 * binding method acts on this object's dirty flag under its lock and then on sectionBinding.
 * hasPendingBindings checks the own flag before the include and stops at the first source of work
 * it finds.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public final class PersonalizationDetailsHeaderBinding extends ChipTextBinding {
  /**
   * Five slots: the root, the include in slot 1, and three mapped views in slots 2 to 4.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(5);

  public static final SparseIntArray VIEW_ID_MAP;

  public long mDirtyFlags;

  public PersonalizationDetailsHeaderBinding(Object _bindingComponent, View _root,
      SectionHeaderBinding sectionBinding, TextView chipText) {
    super(_bindingComponent, _root, sectionBinding, chipText);
  }

  /**
   * The own flag is 2, one bit above the single include. sectionBinding is flagged before requestRebind()
   * runs.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        this.mDirtyFlags = 2L;
    }
    super.sectionBinding.invalidateAll();
    this.requestRebind();
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
    // The include gets the same owner, so any observation it does follows the same lifecycle.
    super.setLifecycleOwner(owner);
    super.sectionBinding.setLifecycleOwner(owner);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if(this.mDirtyFlags != 0) {
          return true;
        }
    }
    if(super.sectionBinding.hasPendingBindings()) {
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
    // The include's work runs in this same pass, after the own flag is cleared.
    super.sectionBinding.executePendingBindings();
  }

  static {
    INCLUDES.setIncludes(0, new String[]{"personalization_details_section_common_header"}, new int[]{1}, new int[]{2131558787});
    VIEW_ID_MAP = new  SparseIntArray();
    VIEW_ID_MAP.put(2131363393, 2);
    VIEW_ID_MAP.put(2131363576, 3);
    VIEW_ID_MAP.put(2131363392, 4);
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
