package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemCardDetailBinding extends ItemCardBindingBase {
  public static final SparseIntArray sViewsWithIds;
  
  public long mDirtyFlags = -1;
  
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362062, 1);
    sViewsWithIds.put(2131362088, 2);
    sViewsWithIds.put(2131362087, 3);
    sViewsWithIds.put(2131362855, 4);
    sViewsWithIds.put(2131362633, 5);
    sViewsWithIds.put(2131362634, 6);
    sViewsWithIds.put(2131362238, 7);
    sViewsWithIds.put(2131362247, 8);
  }
  
  @Override
  public final void F() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    J();
  }
  
  @Override
  public final boolean M(Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
  
  @Override
  public final void o() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  
  @Override
  public final boolean r() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  
  public ItemCardDetailBinding(
      M1.d_2 bindingComponent,
      View root_) {
    // Nine slots: 0 is the root ConstraintLayout and 1 to 8 follow sViewsWithIds.
    this(bindingComponent, root_, M1.g_2.I(bindingComponent, root_, 9, null, sViewsWithIds));
  }
  
  // The views have to be mapped before the base constructor receives them.
  private ItemCardDetailBinding(
      M1.d_2 bindingComponent,
      View root_,
      Object[] bindings) {
    // Slots reach base fields out of order: 1 is cardView, 3 divider, 7 titleView, 5 subtitleView
    // and 4 detailView. Slots 2, 6 and 8 stay local.
    super(bindingComponent, root_, (CardView) bindings[1], (View) bindings[3], (TextView) bindings[7],
        (TextView) bindings[5], (TextView) bindings[4]);
    View view2 = (View) bindings[2];
    ImageView imageView8 = (ImageView) bindings[8];
    ImageView imageView6 = (ImageView) bindings[6];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Runs only after every slot has been cast.
    L(root_);
    F();
  }
}
