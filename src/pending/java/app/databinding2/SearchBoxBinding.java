package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchBoxBinding extends SearchBaseBinding  {

    public static final M1.g_2.c_2 sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // 9 slots: the first argument 1 is the slot the constructor casts to LinearLayout, the
        // include takes slot 2, and sViewsWithIds fills 3 to 8. The same 9 goes to I() in the
        // public constructor.
        sIncludes =
                new M1.g_2.c_2(9);
        sIncludes.a(1
                , new String[]{
                        "component_searchbox_enabled"
                }
                , new int[]{
                        2}
                , new int[]{
                        2131558516});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362470, 3);
        sViewsWithIds.put(2131362469, 4);
        sViewsWithIds.put(2131363417, 5);
        sViewsWithIds.put(2131362282, 6);
        sViewsWithIds.put(2131362898, 7);
        sViewsWithIds.put(2131361959, 8);
    }

    public long mDirtyFlags = -1L;

    public SearchBoxBinding(M1.d_2 bindingComponent, View root) {
        this(bindingComponent, root, M1.g_2.I(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SearchBoxBinding(M1.d_2 bindingComponent, View root, Object[] bindings) {
        // Slot 2 is cast to EditProgressBaseBinding, so it must hold the binding built for
        // component_searchbox_enabled. Slots 6 to 8 come from sViewsWithIds.
        super(bindingComponent, root, (RecyclerView) bindings[8], (View) bindings[6],
                (EditProgressBaseBinding) bindings[2], (TextView) bindings[7]);
        // mark the included search box binding as contained in this one
        M1.g_2 includedBinding = this.includedBinding;
        if (includedBinding != null) {
            includedBinding.k = this;
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        L(root);
        // F() comes last because it calls includedBinding.F() without a null check.
        F();
    }
    @Override
    public final void F() {
        synchronized(this) {
                // 2 is 1L << 1 and replaces the initial -1.
                mDirtyFlags = 2L;
        }
        includedBinding.F();
        J();
    }
    @Override
    public final void K(androidx.lifecycle.r_2 lifecycleOwner) {
        super.K(lifecycleOwner);
        includedBinding.K(lifecycleOwner);
    }

    @Override
    public final boolean M(Object variable) {
        return true;
    }

    @Override
    public final void o() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        includedBinding.p();
    }

    @Override
    public final boolean r() {
        // Own flags are read first, under the lock; the include is polled outside it.
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (includedBinding.r()) {
            return true;
        }

        return false;
    }
}
