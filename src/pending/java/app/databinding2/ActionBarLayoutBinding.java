package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActionBarLayoutBinding extends NavigationBarBaseBinding {
  /**
   * Size 5 covers slots 0 to 4: the include at slot 1 and the mapped views at 2, 3 and 4.
   */
  public static final M1.g_2.c_2 INCLUDES = new M1.g_2.c_2(5);

  public static final SparseIntArray VIEW_ID_MAP;

  public long mDirtyFlags;

  public ActionBarLayoutBinding(Object _bindingComponent, View _root,
      SearchBoxLayoutBinding lowerBar, ConstraintLayout contentLayout, View dividerView,
      ConstraintLayout footerLayout) {
    super(_bindingComponent, _root, lowerBar, contentLayout, dividerView, footerLayout);
  }

  /**
   * Sets value 2, one bit above the single include, then flags lowerBar. J() runs last.
   */
  @Override
  public void F() {
    synchronized(this) {
        this.mDirtyFlags = 2L;
    }
    super.lowerBar.F();
    this.J();
  }

  @Override
  public void K(androidx.lifecycle.r_2 owner) {
    super.K(owner);
    super.lowerBar.K(owner);
  }

  /**
   * Own flags are read under the lock. lowerBar is asked only after the lock is released, so two
   * locks are never held together.
   */
  @Override
  public boolean r() {
    synchronized(this) {
        if(this.mDirtyFlags != 0) {
          return true;
        }
    }
    if(super.lowerBar.r()) {
      return true;
    }
    return false;
  }

@Override
public boolean M(Object obj) {
  return true;
}

@Override
  public void o() {
    synchronized(this) {
      this.mDirtyFlags = 0L;
    }
    super.lowerBar.p();
  }

  static {
    INCLUDES.a(0, new String[]{"component_action_bar"}, new int[]{1}, new int[]{2131558513});
    VIEW_ID_MAP = new  SparseIntArray();
    VIEW_ID_MAP.put(2131362724, 2);
    VIEW_ID_MAP.put(2131362005, 3);
    VIEW_ID_MAP.put(2131362884, 4);
  }
}
