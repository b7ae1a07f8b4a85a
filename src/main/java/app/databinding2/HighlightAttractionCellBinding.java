/*
 * Binding for a cell that wraps the attraction_cell layout as a child binding in slot 1, under a
 * ConstraintLayout root. It declares no variables of its own. invalidateAll, hasPendingBindings,
 * executeBindings and setLifecycleOwner each act on its own dirty flags and then on the child,
 * which they reach by casting contentView.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class HighlightAttractionCellBinding extends ConstraintBindingBase {
  /**
   * Size 2 matches the slot count passed to mapBindings.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(2);

  public long mDirtyFlags;

  public HighlightAttractionCellBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
    // Two slots: the ConstraintLayout at 0 and the attraction_cell include at 1. The map is null
    // because no plain view IDs are mapped.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, INCLUDES, null));
  }

private HighlightAttractionCellBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
  // contentView is cast to ContentGroupBinding on every use below, so slot 1 must keep holding
  // that type.
  super(_bindingComponent, _root, (ContentGroupBinding)bindings[1]);
  // -1 keeps every bit set until invalidateAll narrows it to 0x2.
  mDirtyFlags = -1;
    if (contentView != null) {
      setContainedBinding((ContentGroupBinding) contentView);
    }
  ((ConstraintLayout)bindings[0]).setTag(null);
  setRootTag(_root);
  invalidateAll();
}

@Override
public void invalidateAll() {
  synchronized(this) {
      // Apart from -1 and 0, 0x2 is the only value this class stores; any non-zero value reads as
      // pending.
      mDirtyFlags = 0x2L;
  }
  ((ContentGroupBinding) contentView).invalidateAll();
  requestRebind();
}

@Override
public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
  super.setLifecycleOwner(owner);
  ((ContentGroupBinding) contentView).setLifecycleOwner(owner);
}

@Override
public boolean hasPendingBindings() {
  synchronized(this) {
      if(mDirtyFlags != 0) {
        return true;
      }
  }
  if (((ContentGroupBinding) contentView).hasPendingBindings()) {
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
    mDirtyFlags = 0L;
  }
  ((ContentGroupBinding) contentView).executePendingBindings();
}
static {
    // attraction_cell is included under slot 0 and lands in slot 1, the slot that the private
    // constructor casts to ContentGroupBinding.
    INCLUDES.setIncludes(0, new String[]{"attraction_cell"}, new int[]{1}, new int[]{2131558497});
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
