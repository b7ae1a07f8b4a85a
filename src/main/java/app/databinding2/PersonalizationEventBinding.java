/*
 * Binds a card whose layout holds two includes, a tag section and a date area, plus five mapped
 * views, and passes eight of the ten slots to ContentGroupBinding. The private constructor wires
 * the includes to this binding, clears the tags on the card, the content layout and the frame,
 * records the root and invalidates. The own dirty bit is 4, above bits 0 and 1 for the two
 * includes. The other overrides act on both includes, contentSection first and then footerSection.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class PersonalizationEventBinding extends ContentGroupBinding {
  /**
   * Ten slots: the card root at 0, the content layout at 1, the frame at 2, the includes at 3 and
   * 4, and mapped views at 5 to 9.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(10);

  public static final SparseIntArray VIEW_ID_MAP;

  public long mDirtyFlags;

  public PersonalizationEventBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 10, INCLUDES, VIEW_ID_MAP));
  }

private PersonalizationEventBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
  super(_bindingComponent, _root, (View) bindings[7], (ConstraintLayout)bindings[1], (ImageView)bindings[5], (ImageView)bindings[8], (TextView)bindings[9], (InfoGridBindingBase)bindings[3], (TextItemBinding)bindings[4], (View)bindings[6]);
  // All bits are set until invalidateAll() below replaces them with 0x4.
  mDirtyFlags = -1;
  contentLayout.setTag(null);
  // Each include's k is pointed at this binding before setRootTag() and invalidateAll() run.
  if (contentSection != null) {
    setContainedBinding(contentSection);
  }
  if (footerSection != null) {
    setContainedBinding(footerSection);
  }
  ((CardView)bindings[0]).setTag(null);
  ((FrameLayout)bindings[2]).setTag(null);
  setRootTag(_root);
  invalidateAll();
}

@Override
public void invalidateAll() {
  synchronized(this) {
      mDirtyFlags = 0x4L;
  }
  contentSection.invalidateAll();
  footerSection.invalidateAll();
  requestRebind();
}

@Override
public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
  super.setLifecycleOwner(owner);
  contentSection.setLifecycleOwner(owner);
  footerSection.setLifecycleOwner(owner);
}

@Override
public boolean hasPendingBindings() {
  synchronized(this) {
      if(mDirtyFlags != 0) {
        return true;
      }
  }
  // The includes are asked only when the own flag is clear, and the check stops at the first one
  // with work.
  if (contentSection.hasPendingBindings()) {
    return true;
  }
  if (footerSection.hasPendingBindings()) {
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
  executeBindingsOn(contentSection);
  executeBindingsOn(footerSection);
}
static {
    // The first argument is the slot of the view that contains the include: the tag sits inside
    // slot 1 and fills slot 4, and the date area sits inside slot 2 and fills slot 3.
    INCLUDES.setIncludes(1, new String[]{"personalization_tag"}, new int[]{4}, new int[]{2131558804});
    INCLUDES.setIncludes(2, new String[]{"personalization_event_date_area"}, new int[]{3}, new int[]{2131558799});
    VIEW_ID_MAP = new  SparseIntArray();
    VIEW_ID_MAP.put(2131362086, 5);
    VIEW_ID_MAP.put(2131363503, 6);
    VIEW_ID_MAP.put(2131361984, 7);
    VIEW_ID_MAP.put(2131362089, 8);
    VIEW_ID_MAP.put(2131362091, 9);
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
