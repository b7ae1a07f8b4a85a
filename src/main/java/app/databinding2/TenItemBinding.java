/*
 * Binds the relative_rows layout into RelativeRowsBinding's three rows, three images and footer,
 * found with findViewById rather than mapBindings. The two-argument constructor then clears the
 * root's tag, tags the root with this binding and schedules the first bind. After that,
 * invalidateAll sets dirtyFlags to 1 and executeBindings clears it without updating views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public final class TenItemBinding extends RelativeRowsBinding  {
    public static final SparseIntArray viewIds;
    // Non-zero while a rebind is pending.
    public long dirtyFlags;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131363458, 1);
        viewIds.put(2131362065, 2);
        viewIds.put(2131362599, 3);
        viewIds.put(2131363457, 4);
        viewIds.put(2131362064, 5);
        viewIds.put(2131362598, 6);
        viewIds.put(2131363446, 7);
        viewIds.put(2131362063, 8);
        viewIds.put(2131362597, 9);
        viewIds.put(2131363439, 10);
    }

    /**
     * Parameter names do not match the fields. All by position, the three rows become firstRow,
     * secondRow and thirdRow, the three icons become firstImage, secondImage and thirdImage, and
     * loadingFooter becomes footer.
     */
    public TenItemBinding(Object bindingComponent, View root, RelativeLayout diagnosticsRow, RelativeLayout layoutRow, RelativeLayout mapRow, ImageView diagnosticsIcon, ImageView layoutIcon, ImageView mapIcon, LinearLayout loadingFooter) {
        super(bindingComponent, root, diagnosticsRow, layoutRow, mapRow, diagnosticsIcon, layoutIcon, mapIcon, loadingFooter);
    }

    /** Binds an inflated relative_rows: the three language rows, their check marks and the footer, found by id. */
    public TenItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // findViewById returns null for an id that is not under root, and casting null succeeds,
        // so such a field ends up null instead of failing here.
        this(bindingComponent, root, (RelativeLayout) root.findViewById(com.zendanex.itraffic.R.id.firstRow),
                (RelativeLayout) root.findViewById(com.zendanex.itraffic.R.id.secondRow), (RelativeLayout) root.findViewById(com.zendanex.itraffic.R.id.thirdRow),
                (ImageView) root.findViewById(com.zendanex.itraffic.R.id.firstImage), (ImageView) root.findViewById(com.zendanex.itraffic.R.id.secondImage),
                (ImageView) root.findViewById(com.zendanex.itraffic.R.id.thirdImage), (LinearLayout) root.findViewById(com.zendanex.itraffic.R.id.footer));
        // Clears the root's plain tag; setRootTag then associates this binding with the root.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object item) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
