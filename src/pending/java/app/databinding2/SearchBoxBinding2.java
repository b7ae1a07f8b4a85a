package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SearchBoxBinding2 extends SearchBoxLayoutBinding {
  /**
   * Size 8 covers slots 0 to 7: the include at slot 1 and the mapped views at 2 to 7.
   */
  public static final M1.g_2.c_2 INCLUDES = new M1.g_2.c_2(8);

  public static final SparseIntArray VIEW_ID_MAP;

  public long mDirtyFlags;

  public SearchBoxBinding2(M1.d_2 _bindingComponent, View _root) {
    this(_bindingComponent, _root, M1.g_2.I(_bindingComponent, _root, 8, INCLUDES, VIEW_ID_MAP));
  }

private SearchBoxBinding2(M1.d_2 _bindingComponent, View _root, Object[] bindings) {
  // Slot order differs from parameter order: containerLayout is slot 6, iconImage 4, dividerView
  // 2, searchBox 1, spacerView 7 and titleText 3.
  super(_bindingComponent, _root, (LinearLayout)bindings[6], (ImageView)bindings[4], (View)bindings[2], (RelativeCardViewBinding)bindings[1], (View)bindings[7], (TextView)bindings[3]);
  // All bits are set until F() below stores 0x2.
  mDirtyFlags = -1;
  if (searchBox != null) {
    searchBox.k = this;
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
  searchBox.F();
  J();
}

@Override
public void K(androidx.lifecycle.r_2 owner) {
  super.K(owner);
  searchBox.K(owner);
}

@Override
public boolean r() {
  synchronized(this) {
      if(mDirtyFlags != 0) {
        return true;
      }
  }
  if (searchBox.r()) {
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
  searchBox.p();
}
static {
    INCLUDES.a(0, new String[]{"component_searchbox"}, new int[]{1}, new int[]{2131558515});
    VIEW_ID_MAP = new  SparseIntArray();
    VIEW_ID_MAP.put(2131362282, 2);
    VIEW_ID_MAP.put(2131362935, 3);
    VIEW_ID_MAP.put(2131361970, 4);
    VIEW_ID_MAP.put(2131361974, 5);
    VIEW_ID_MAP.put(2131361896, 6);
    VIEW_ID_MAP.put(2131362743, 7);
  }
}
