package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActionBarLayoutBinding extends NavigationBarBaseBinding {
  /**
   * Size 5 covers slots 0 to 4: the include at slot 1 and the mapped views at 2, 3 and 4.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(5);

  public static final SparseIntArray VIEW_ID_MAP;

  public long mDirtyFlags;

  public ActionBarLayoutBinding(Object _bindingComponent, View _root,
      SearchBoxLayoutBinding lowerBar, ConstraintLayout contentLayout, View dividerView,
      ConstraintLayout footerLayout) {
    super(_bindingComponent, _root, lowerBar, contentLayout, dividerView, footerLayout);
  }

  /**
   * Sets value 2, one bit above the single include, then flags lowerBar. requestRebind() runs last.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        this.mDirtyFlags = 2L;
    }
    super.lowerBar.invalidateAll();
    this.requestRebind();
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    super.lowerBar.setLifecycleOwner(owner);
  }

  /**
   * Own flags are read under the lock. lowerBar is asked only after the lock is released, so two
   * locks are never held together.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if(this.mDirtyFlags != 0) {
          return true;
        }
    }
    if(super.lowerBar.hasPendingBindings()) {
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
    super.lowerBar.executePendingBindings();
  }

  static {
    INCLUDES.setIncludes(0, new String[]{"component_action_bar"}, new int[]{1}, new int[]{2131558513});
    VIEW_ID_MAP = new  SparseIntArray();
    VIEW_ID_MAP.put(2131362724, 2);
    VIEW_ID_MAP.put(2131362005, 3);
    VIEW_ID_MAP.put(2131362884, 4);
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
