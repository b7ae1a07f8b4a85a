/*
 * Binds a layout with a constraint-layout root that holds one included action bar binding, a
 * content layout and a divider, and keeps that included binding in step with this one. The
 * two-argument constructor has mapBindings fill five slots from INCLUDES and VIEW_ID_MAP, then
 * passes slots 1, 3, 4 and 0 to the base class. invalidateAll, hasPendingBindings and
 * executeBindings handle the own mDirtyFlags under the object lock and then act on lowerBar.
 * setLifecycleOwner passes the owner on to lowerBar as well.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActionBarLayoutBinding extends NavigationBarBaseBinding {
  /**
   * The 5 is the slot count and matches the count passed to mapBindings; the static block fills in
   * the root's include entry.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(5);

  public static final SparseIntArray VIEW_ID_MAP;

  public long mDirtyFlags;

  public ActionBarLayoutBinding(Object _bindingComponent, View _root,
      SearchBoxLayoutBinding lowerBar, ConstraintLayout contentLayout, View dividerView,
      ConstraintLayout footerLayout) {
    super(_bindingComponent, _root, lowerBar, contentLayout, dividerView, footerLayout);
  }

  /** Binds an inflated activity_ev_charging_station: the action bar include at slot 1, the sheet at 3, the divider at 4, the root as footer. */
  public ActionBarLayoutBinding(androidx.databinding.DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 5, INCLUDES, VIEW_ID_MAP));
  }

  private ActionBarLayoutBinding(androidx.databinding.DataBindingComponent component, View root, Object[] v) {
    this(component, root, (SearchBoxLayoutBinding) v[1], (ConstraintLayout) v[3], (View) v[4], (ConstraintLayout) v[0]);
    // Makes lowerBar a contained binding, so a rebind it requests is routed through this binding.
    setContainedBinding(lowerBar);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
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

  @Override
  public boolean hasPendingBindings() {
    // The lock is released before lowerBar is asked, so the child's locking never nests inside
    // this one.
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
    executeBindingsOn(super.lowerBar);
  }

  static {
    // Index 0 is the root view: its one include fills slot 1, and the view ids below fill slots 2
    // to 4.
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
