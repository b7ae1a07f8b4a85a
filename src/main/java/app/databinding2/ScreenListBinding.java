/*
 * Binds a list screen with an included action bar: it maps seven slots and hands the include and
 * four views to ActivityMapRecyclerBinding. After that, the include is linked as a child, the root
 * is tagged and both bindings are invalidated. Invalidation, the lifecycle owner and execution are
 * passed on to the action bar, and pending work in either binding counts.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ScreenListBinding extends ActivityMapRecyclerBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  
  public static final SparseIntArray sViewsWithIds;
  
  /**
   * The -1 start is replaced by 2 when the constructor ends with invalidateAll.
   */
  public long mDirtyFlags = -1;
  
  static {
    // Seven slots: 0 is the root, 1 is the component_action_bar include, and 2 to 6 are the ids in
    // sViewsWithIds.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, new String[] {"component_action_bar"}, new int[] {1}, new int[] {2131558513});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362724, 2);
    sViewsWithIds.put(2131363024, 3);
    sViewsWithIds.put(2131363019, 4);
    sViewsWithIds.put(2131362005, 5);
    sViewsWithIds.put(2131362884, 6);
  }
  
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 2 marks this binding dirty; the action bar is invalidated separately on the next line.
      mDirtyFlags = 2;
    }
    actionBarBinding.invalidateAll();
    requestRebind();
  }
  
  @Override
  public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    actionBarBinding.setLifecycleOwner(lifecycleOwner);
  }
  
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
  
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(actionBarBinding);
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (actionBarBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  public ScreenListBinding(
      androidx.databinding.DataBindingComponent bindingComponent,
      View root_) {
    this(bindingComponent, root_, ViewDataBinding.mapBindings(bindingComponent, root_, 7, sIncludes, sViewsWithIds));
  }
  
  // The views have to be mapped before the base constructor receives them.
  private ScreenListBinding(
      androidx.databinding.DataBindingComponent bindingComponent,
      View root_,
      Object[] bindings) {
    // Slots go to the base in the order 1, 5, 6, 4, 3, and each cast throws ClassCastException on
    // a view of another type.
    super( bindingComponent,  root_, (SearchBoxLayoutBinding) bindings[1], (ConstraintLayout) bindings[5],
        (View) bindings[6], (RecyclerView) bindings[4], (TextView) bindings[3]);
    FrameLayout container = (FrameLayout) bindings[2];
    // The included action bar binding reports to this binding.
    androidx.databinding.ViewDataBinding includedBinding = this.actionBarBinding;
    // setContainedBinding runs only when actionBarBinding, read after the super call, is non-null.
    if (includedBinding != null) {
      setContainedBinding(includedBinding);
    }
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root_);
    invalidateAll();
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
