package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RelativeSheetBindingImpl extends RelativeSheetBinding  {
    public static final M1.g_2.c_2 includes;
    static {
        // 2 is the included slot, 1, plus one for slot 0.
        includes = new M1.g_2.c_2(2);
        includes.a(0, new String[] {"main_map_lower_sheet_item"}, new int[] {1}, new int[] {2131558675});
    }
    
    public long dirtyFlags = -1;

    public RelativeSheetBindingImpl(M1.d_2 component, View root){
        // No viewIndexes: only slot 0 and the included slot 1 are read.
        this(component, root, M1.g_2.I(component, root, 2, includes, null));
    }

    // Receives the views mapped from the inflated layout; index 1 is the included item.
    private RelativeSheetBindingImpl(M1.d_2 component, View root, Object[] views){
        super(component, root, (ItemTextBindingBase) views[1]);

        // contentView came in through the ItemTextBindingBase constructor, so this cast holds. A
        // null value passes the cast and is checked below.
        M1.g_2 content = (ItemTextBindingBase) contentView;
        if (content != null){
            content.k = this;
        }
        ((ConstraintLayout) views[0]).setTag(null);
        L(root);
        F();
    }

    @Override
    public final void o() {
        synchronized (this){
            dirtyFlags = 0;
        }
        ((ItemTextBindingBase) contentView).p();
    }

    @Override
    public final boolean r() {
        synchronized (this){
            if (dirtyFlags != 0) return true;
        }
        // Queried only when this binding's own flags are 0, and outside this object's lock.
        if (((ItemTextBindingBase) contentView).r()){
            return true;
        }
        return false;
    }

    @Override
    public final void F() {
        synchronized (this){
            dirtyFlags = 0x2;
        }
        ((ItemTextBindingBase) contentView).F();
        J();
    }

    @Override
    public final boolean M(Object localFieldObject) {
        return true;
    }

    @Override
    public final void K(androidx.lifecycle.r_2 lifecycleOwner) {
        super.K(lifecycleOwner);
        ((ItemTextBindingBase) contentView).K(lifecycleOwner);
    }
}
