/*
 * Binds the views of one permission_btn row: a constraint-layout container, an icon, title and
 * description texts, and two texts for the allowed state. inflate inflates the layout and passes
 * the root to bind, which finds the six views by id and hands them to the constructor. The binding
 * holds no variables and observes no fields, so its cycle only marks mDirtyFlags in invalidateAll
 * and clears it in executeBindings.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.zendanex.msgcommons.R;

/**
 * Binding of permission_btn: one permission row with its icon, texts and granted marks.
 */
public class PermissionBtnBinding extends ViewDataBinding {

    /**
     * Indexes the six ids 1 through 6 in constructor argument order.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.txt_description, 3);
        sViewsWithIds.put(R.id.permission_allowed_done, 4);
        sViewsWithIds.put(R.id.txt_title, 5);
        sViewsWithIds.put(R.id.permission_allowed, 6);
    }

    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final android.widget.ImageView icon;
    public final android.widget.TextView txtDescription;
    public final android.widget.TextView permissionAllowedDone;
    public final android.widget.TextView txtTitle;
    public final android.widget.TextView permissionAllowed;

    /**
     * Starts at 0. invalidateAll sets it to -1, and executeBindings resets it to 0.
     */
    public long mDirtyFlags;

    public PermissionBtnBinding(Object bindingComponent, View root, androidx.constraintlayout.widget.ConstraintLayout container, android.widget.ImageView icon, android.widget.TextView txtDescription, android.widget.TextView permissionAllowedDone, android.widget.TextView txtTitle, android.widget.TextView permissionAllowed) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.icon = icon;
        this.txtDescription = txtDescription;
        this.permissionAllowedDone = permissionAllowedDone;
        this.txtTitle = txtTitle;
        this.permissionAllowed = permissionAllowed;
    }

    public static PermissionBtnBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PermissionBtnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching lets it supply layout params; attaching happens
        // below.
        View root = inflater.inflate(R.layout.permission_btn, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views of an inflated permission_btn layout by their ids. */
    public static PermissionBtnBinding bind(View root) {
        // An id absent from the layout yields a null field; the casts do not reject null.
        return new PermissionBtnBinding(null, root, (androidx.constraintlayout.widget.ConstraintLayout) root.findViewById(R.id.container), (android.widget.ImageView) root.findViewById(R.id.icon), (android.widget.TextView) root.findViewById(R.id.txt_description), (android.widget.TextView) root.findViewById(R.id.permission_allowed_done), (android.widget.TextView) root.findViewById(R.id.txt_title), (android.widget.TextView) root.findViewById(R.id.permission_allowed));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until executeBindings; false right after construction, since
            // mDirtyFlags starts at 0.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Keeps nothing and returns true for every variable id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
