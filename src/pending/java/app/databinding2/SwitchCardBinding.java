package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class SwitchCardBinding extends SwitchCardBaseBinding  {

    public static final M1.g_2.c_2 sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // 16 slots, 0 to 15: the action bar include takes slot 1 and sViewsWithIds fills slots 2
        // to 15. Adding a slot means raising this count.
        sIncludes =
                new M1.g_2.c_2(16);
        sIncludes.a(0
                , new String[]{
                        "component_action_bar"
                }
                , new int[]{
                        1}
                , new int[]{
                        2131558513});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363484, 2);
        sViewsWithIds.put(2131362661, 3);
        sViewsWithIds.put(2131362543, 4);
        sViewsWithIds.put(2131363483, 5);
        sViewsWithIds.put(2131362660, 6);
        sViewsWithIds.put(2131362542, 7);
        sViewsWithIds.put(2131363453, 8);
        sViewsWithIds.put(2131363440, 9);
        sViewsWithIds.put(2131363485, 10);
        sViewsWithIds.put(2131362662, 11);
        sViewsWithIds.put(2131362544, 12);
        sViewsWithIds.put(2131363196, 13);
        sViewsWithIds.put(2131363085, 14);
        sViewsWithIds.put(2131362139, 15);
    }

    /**
     * Starts at 0 because the public constructor goes straight to super and never calls F().
     */
    public long mDirtyFlags;

    @Override
    public final void F() {
        synchronized(this) {
                // 2 is 1L << 1. r() makes only a nonzero test.
                mDirtyFlags = 2L;
        }
        // includedBinding is used unchecked in F, K, o and r, so a null argument throws
        // NullPointerException on the first of these calls.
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
        // Clears the own flags under the lock, then calls the include's p() outside it.
        includedBinding.p();
    }

    @Override
    public final boolean r() {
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

    public SwitchCardBinding(Object bindingComponent, View root, ActionBarBinding includedBinding, RecyclerView recyclerView, Switch switchView, TextView titleView, CardView cardView) {
        super(bindingComponent, root, includedBinding, recyclerView, switchView, titleView, cardView);
    }
}
