/*
 * Chip group header binding that owns one included section header binding. It handles its own
 * dirty flag first, then forwards invalidation, the lifecycle owner, pending checks and execution
 * to the include. The flag and the include's state are separate: hasPendingBindings is true if
 * either has work, and executeBindings clears the flag before running the include.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.chip.ChipGroup;

public final class PersonalizationChipsHeaderBinding extends ChipGroupLayoutBinding {
  /**
   * Three slots: the root, the include in slot 1 and one mapped view in slot 2.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(3);

  public static final SparseIntArray VIEW_ID_MAP;

  public long mDirtyFlags;

  public PersonalizationChipsHeaderBinding(Object _bindingComponent, View _root,
      ChipGroup chipGroup, SectionHeaderBinding sectionBinding) {
    super(_bindingComponent, _root, chipGroup, sectionBinding);
  }

  /**
   * With one include, the own flag is 2. sectionBinding is flagged before requestRebind() runs.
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
    // Runs the include's pending work now, in this same pass.
    super.sectionBinding.executePendingBindings();
  }

  static {
    // The include sits under the root (index 0) and fills slot 1.
    INCLUDES.setIncludes(0, new String[]{"personalization_details_section_common_header"}, new int[]{1}, new int[]{2131558787});
    VIEW_ID_MAP = new  SparseIntArray();
    VIEW_ID_MAP.put(2131362106, 2);
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
