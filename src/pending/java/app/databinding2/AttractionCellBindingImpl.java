package app.databinding2;

import android.view.View;

public final class AttractionCellBindingImpl extends AttractionCellBaseBinding  {
    public static final M1.g_2.c_2 includes;
    static {
        includes = new M1.g_2.c_2(2);
        includes.a(0, new String[] {"attraction_cell"}, new int[] {1}, new int[] {2131558497});
    }
    /**
     * Starts at 0 and this constructor does not call F(). So r() depends on cardContent until F()
     * sets 0x2.
     */
    public long dirtyFlags;

    public AttractionCellBindingImpl(Object component, View root, ContentGroupBinding cardContent){
        super(component, root, cardContent);
    }

    @Override
    public final void o() {
        synchronized (this){
            dirtyFlags = 0;
        }
        cardContent.p();
    }

    @Override
    public final boolean r() {
        synchronized (this){
            if (dirtyFlags != 0) return true;
        }
        if (cardContent.r()){
            return true;
        }
        return false;
    }

    @Override
    public final void F() {
        synchronized (this){
            dirtyFlags = 0x2;
        }
        cardContent.F();
        J();
    }

    @Override
    public final boolean M(Object localFieldObject) {
        return true;
    }

    @Override
    public final void K(androidx.lifecycle.r_2 lifecycleOwner) {
        super.K(lifecycleOwner);
        // cardContent gets the same owner, after the base call.
        cardContent.K(lifecycleOwner);
    }
}
