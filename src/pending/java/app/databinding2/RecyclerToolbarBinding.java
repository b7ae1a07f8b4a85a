package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerToolbarBinding extends ListContentBinding {

    public static final M1.g_2.c_2 INCLUDES;
    static {
        // 3 covers indices 0 to 2. Index 1 is the include and 2 the list.
        INCLUDES = new M1.g_2.c_2(3);
        INCLUDES.a(
                0, new String[] {"component_action_bar"}, new int[] {1}, new int[] {2131558513});
    }
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131363082, 2);
    }

    /**
     * Flags start at 0 and this constructor does not call F(), so nothing is pending until F()
     * runs.
     */
    public RecyclerToolbarBinding(Object bindingComponent, View root, SearchBoxLayoutBinding toolbar, RecyclerView recyclerView) {
        super(bindingComponent, root, toolbar, recyclerView);
    }

    @Override
    public final void F() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        toolbarInclude.F();
            J();
    }

    @Override
    public final void K(androidx.lifecycle.r_2 lifecycleOwner) {
        super.K(lifecycleOwner);
        toolbarInclude.K(lifecycleOwner);
    }

    @Override
    public final boolean M(Object value) {
        return true;
    }

    @Override
    public final void o() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }

        // batch executePendingBindings
        toolbarInclude.p();
    }

    @Override
    public final boolean r() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        if (toolbarInclude.r()) {
            return true;
        }
        return false;
    }

    // dirty flag
    public long mDirtyFlags;
}
