/*
 * Binds the views of activity_single_permission, which shows one permission: icon, title and
 * description, an action button, a settings area with its own button, a skip image, a spacer and a
 * maybe-later view. inflate inflates the layout and passes its root to bind, which finds every
 * view by id and hands them to the constructor in a fixed order. With no variables or observed
 * fields, rebinding only clears mDirtyFlags, which invalidateAll sets to -1.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.zendanex.msgcommons.R;

/**
 * Binding of activity_single_permission: one permission with its action, settings and close buttons.
 */
public class ActivitySinglePermissionBinding extends ViewDataBinding {

    /**
     * Indexes the nine bound ids 1 through 9 in the constructor's argument order.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.action_btn, 1);
        sViewsWithIds.put(R.id.settings_layout, 2);
        sViewsWithIds.put(R.id.btn_settings, 3);
        sViewsWithIds.put(R.id.btn_skip, 4);
        sViewsWithIds.put(R.id.msg_desc, 5);
        sViewsWithIds.put(R.id.icon, 6);
        sViewsWithIds.put(R.id.msg_title, 7);
        sViewsWithIds.put(R.id.extra_space, 8);
        sViewsWithIds.put(R.id.maybe_later_btn, 9);
    }

    public final android.widget.Button actionBtn;
    public final androidx.constraintlayout.widget.ConstraintLayout settingsLayout;
    public final android.widget.Button btnSettings;
    public final android.widget.ImageView btnSkip;
    public final android.widget.TextView msgDesc;
    public final android.widget.ImageView icon;
    public final android.widget.TextView msgTitle;
    /**
     * The spacer and the maybe-later control are held as plain View, so callers that need button
     * or text methods must cast.
     */
    public final android.view.View extraSpace;
    public final android.view.View maybeLaterBtn;

    /**
     * Starts at 0. invalidateAll sets it to -1, and executeBindings resets it to 0.
     */
    public long mDirtyFlags;

    public ActivitySinglePermissionBinding(Object bindingComponent, View root, android.widget.Button actionBtn, androidx.constraintlayout.widget.ConstraintLayout settingsLayout, android.widget.Button btnSettings, android.widget.ImageView btnSkip, android.widget.TextView msgDesc, android.widget.ImageView icon, android.widget.TextView msgTitle, android.view.View extraSpace, android.view.View maybeLaterBtn) {
        super(bindingComponent, root, 0);
        this.actionBtn = actionBtn;
        this.settingsLayout = settingsLayout;
        this.btnSettings = btnSettings;
        this.btnSkip = btnSkip;
        this.msgDesc = msgDesc;
        this.icon = icon;
        this.msgTitle = msgTitle;
        this.extraSpace = extraSpace;
        this.maybeLaterBtn = maybeLaterBtn;
    }

    public static ActivitySinglePermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySinglePermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_single_permission, parent, false);
        // Needs a non-null parent when attachToParent is true; addView on null throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views of an inflated activity_single_permission layout by their ids. */
    public static ActivitySinglePermissionBinding bind(View root) {
        // Each lookup may return null for an absent id and the casts accept null, so a missing
        // view does not fail here, though a view of the wrong type throws ClassCastException.
        return new ActivitySinglePermissionBinding(null, root, (android.widget.Button) root.findViewById(R.id.action_btn), (androidx.constraintlayout.widget.ConstraintLayout) root.findViewById(R.id.settings_layout), (android.widget.Button) root.findViewById(R.id.btn_settings), (android.widget.ImageView) root.findViewById(R.id.btn_skip), (android.widget.TextView) root.findViewById(R.id.msg_desc), (android.widget.ImageView) root.findViewById(R.id.icon), (android.widget.TextView) root.findViewById(R.id.msg_title), (android.view.View) root.findViewById(R.id.extra_space), (android.view.View) root.findViewById(R.id.maybe_later_btn));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // -1 sets every bit, so hasPendingBindings stays true until executeBindings runs.
            mDirtyFlags = -1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
