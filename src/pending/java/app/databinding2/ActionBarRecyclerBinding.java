package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Its public constructor never calls F(), so the flags start at 0 and r() reports only the include
 * until F() runs.
 */
public final class ActionBarRecyclerBinding extends RecyclerIncludeBinding  {

    public static final M1.g_2.c_2 sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // 3 is the smallest count that fits: the include sits at slot 1 and sViewsWithIds uses
        // slot 2.
        sIncludes =
                new M1.g_2.c_2(3);
        sIncludes.a(0
                , new String[]{
                        "component_action_bar"
                }
                , new int[]{
                        1}
                , new int[]{
                        2131558513});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363025, 2);
    }

    public long mDirtyFlags;

    @Override
    public final void F() {
        synchronized(this) {
                // 2 is 1L << 1. r() tests only for a nonzero value.
                mDirtyFlags = 2L;
        }
        // F, K, o and r all dereference includedBinding unchecked, so the constructor argument
        // must not be null.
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

    public ActionBarRecyclerBinding(Object bindingComponent, View root, ActionBarBinding includedBinding, RecyclerView recyclerView) {
        super(bindingComponent, root, includedBinding, recyclerView);
    }
}
