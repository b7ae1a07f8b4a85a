package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class AttractionCellBinding2 extends ConstraintBindingBase {
  public static final M1.g_2.c_2 INCLUDES = new M1.g_2.c_2(2);

  public long mDirtyFlags;

  public AttractionCellBinding2(M1.d_2 _bindingComponent, View _root) {
    // Two slots: the ConstraintLayout at 0 and the attraction_cell include at 1. The map is null
    // because no plain view IDs are mapped.
    this(_bindingComponent, _root, M1.g_2.I(_bindingComponent, _root, 2, INCLUDES, null));
  }

private AttractionCellBinding2(M1.d_2 _bindingComponent, View _root, Object[] bindings) {
  // contentView is cast to ContentGroupBinding on every use below, so slot 1 must keep holding
  // that type.
  super(_bindingComponent, _root, (ContentGroupBinding)bindings[1]);
  mDirtyFlags = -1;
    if (contentView != null) {
      ((ContentGroupBinding) contentView).k = this;
    }
  ((ConstraintLayout)bindings[0]).setTag(null);
  L(_root);
  F();
}

@Override
public void F() {
  synchronized(this) {
      mDirtyFlags = 0x2L;
  }
  ((ContentGroupBinding) contentView).F();
  J();
}

@Override
public void K(androidx.lifecycle.r_2 owner) {
  super.K(owner);
  ((ContentGroupBinding) contentView).K(owner);
}

@Override
public boolean r() {
  synchronized(this) {
      if(mDirtyFlags != 0) {
        return true;
      }
  }
  if (((ContentGroupBinding) contentView).r()) {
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
    mDirtyFlags = 0L;
  }
  ((ContentGroupBinding) contentView).p();
}
static {
    INCLUDES.a(0, new String[]{"attraction_cell"}, new int[]{1}, new int[]{2131558497});
  }
}
