package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SheetItemBindingImpl extends SheetItemBinding  {
    public static final M1.g_2.c_2 includes;
    static {
        includes = new M1.g_2.c_2(2);
        // Slot 1 is the included item the constructor casts to ItemTextBindingBase. The 2 above is
        // that slot plus one.
        includes.a(0, new String[] {"main_map_lower_sheet_item"}, new int[] {1}, new int[] {2131558675});
    }
    
    public long dirtyFlags = -1;

    public SheetItemBindingImpl(M1.d_2 component, View root){
        this(component, root, M1.g_2.I(component, root, 2, includes, null));
    }

    // Receives the views mapped from the inflated layout; index 1 is the included item.
    private SheetItemBindingImpl(M1.d_2 component, View root, Object[] views){
        super(component, root, (ItemTextBindingBase) views[1]);

        // Skipped when views[1] holds no binding.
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
        content.p();
    }

    @Override
    public final boolean r() {
        synchronized (this){
            if (dirtyFlags != 0) return true;
        }
        // Checked only when this binding's own flags are 0.
        if (content.r()){
            return true;
        }
        return false;
    }

    @Override
    public final void F() {
        synchronized (this){
            dirtyFlags = 0x2;
        }
        content.F();
        J();
    }

    @Override
    public final boolean M(Object localFieldObject) {
        return true;
    }

    @Override
    public final void K(androidx.lifecycle.r_2 lifecycleOwner) {
        super.K(lifecycleOwner);
        content.K(lifecycleOwner);
    }
}
