/*
 * Binds a screen with an included action bar and three views that are passed to
 * ItemTitleBindingBase. The two-argument constructor maps ten slots, picks out the include and the
 * views, links the include as a child of this binding, tags the root and marks both bindings
 * dirty. Invalidation, the lifecycle owner and execution are forwarded to the include, and pending
 * work in either binding counts as pending.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ScreenActionBarBinding extends ItemTitleBindingBase {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  
  public static final SparseIntArray sViewsWithIds;
  
  /**
   * Starts at 0 and the constructor never calls invalidateAll(), so before invalidateAll() runs only the included binding
   * can make r() true.
   */
  public long mDirtyFlags;
  
  static {
    // Ten slots match the mapBindings count: 0 is the root, 1 is the component_action_bar include,
    // and 2 to 9 are the ids below.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(0, new String[] {"component_action_bar"}, new int[] {1}, new int[] {2131558513});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362464, 2);
    sViewsWithIds.put(2131362466, 3);
    sViewsWithIds.put(2131362139, 4);
    sViewsWithIds.put(2131363143, 5);
    sViewsWithIds.put(2131362805, 6);
    sViewsWithIds.put(2131363046, 7);
    sViewsWithIds.put(2131362970, 8);
    sViewsWithIds.put(2131362023, 9);
  }
  
  /**
   * Uses 2 rather than 1, and marks actionBarBinding dirty before calling requestRebind().
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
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
    // Runs the included action bar once this binding's flags are cleared; the include only does
    // work if it has bindings pending.
    executeBindingsOn(actionBarBinding);
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Example: with mDirtyFlags at 0 but the action bar invalidated, the first check fails and
    // this one returns true.
    if (actionBarBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  public ScreenActionBarBinding(
      Object bindingComponent,
      View root_,
      SearchBoxLayoutBinding actionBarBinding,
      TextView titleView,
      TextView subtitleView,
      ImageView iconView) {
    // Only passes the views on: no mapping, no linking and no tags, so mDirtyFlags stays 0.
    super(bindingComponent, root_, actionBarBinding, titleView, subtitleView, iconView);
  }

  /** Binds an inflated fragment_contribute_location_selector and links its action bar to it. */
  public ScreenActionBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ScreenActionBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
    // Slots 9, 7 and 5 become the title, subtitle and icon; the include comes from slot 1.
    this(bindingComponent, root, (SearchBoxLayoutBinding) views[1], (TextView) views[9], (TextView) views[7], (ImageView) views[5]);
    // Reads actionBarBinding, which the chained constructor has already set. It runs before
    // invalidateAll so the include's rebind requests go through this binding.
    setContainedBinding(actionBarBinding);
    ((View) views[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
