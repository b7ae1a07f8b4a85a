/*
 * Binds the views of the activity_permissions layout: the header icon and title texts, a scroll
 * view around a linear container for permission rows, and the action, skip and maybe-later
 * controls. inflate inflates the layout and hands its root to bind, which looks each view up by id
 * and passes them all to the constructor. There are no variables and no observed fields, so the
 * binding cycle only sets and clears mDirtyFlags.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.zendanex.msgcommons.R;

/**
 * Binding of activity_permissions: header icon and texts, the rows container and the close buttons.
 */
public class ActivityPermissionsBinding extends ViewDataBinding {

    /**
     * Indexes the eight bound ids 1 through 8, in the same order as the constructor's view
     * arguments.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.action_btn, 1);
        sViewsWithIds.put(R.id.btn_skip, 2);
        sViewsWithIds.put(R.id.maybe_later_btn, 3);
        sViewsWithIds.put(R.id.msg_title, 4);
        sViewsWithIds.put(R.id.icon, 5);
        sViewsWithIds.put(R.id.scroll_view, 6);
        sViewsWithIds.put(R.id.permission_list_container, 7);
        sViewsWithIds.put(R.id.msg_title_hint, 8);
    }

    public final android.widget.TextView actionBtn;
    public final android.widget.ImageView btnSkip;
    public final android.widget.TextView maybeLaterBtn;
    public final android.widget.TextView msgTitle;
    public final android.widget.ImageView icon;
    public final android.widget.ScrollView scrollView;
    public final android.widget.LinearLayout permissionListContainer;
    public final android.widget.TextView msgTitleHint;

    /**
     * Starts at 0. invalidateAll sets it to -1, and executeBindings resets it to 0.
     */
    public long mDirtyFlags;

    /**
     * Passes 0 observable fields to the base class, which matches onFieldChange never asking for a
     * rebind.
     */
    public ActivityPermissionsBinding(Object bindingComponent, View root, android.widget.TextView actionBtn, android.widget.ImageView btnSkip, android.widget.TextView maybeLaterBtn, android.widget.TextView msgTitle, android.widget.ImageView icon, android.widget.ScrollView scrollView, android.widget.LinearLayout permissionListContainer, android.widget.TextView msgTitleHint) {
        super(bindingComponent, root, 0);
        this.actionBtn = actionBtn;
        this.btnSkip = btnSkip;
        this.maybeLaterBtn = maybeLaterBtn;
        this.msgTitle = msgTitle;
        this.icon = icon;
        this.scrollView = scrollView;
        this.permissionListContainer = permissionListContainer;
        this.msgTitleHint = msgTitleHint;
    }

    public static ActivityPermissionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPermissionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_permissions, parent, false);
        // The parent is not null-checked here: attachToParent true with a null parent throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views of an inflated activity_permissions layout by their ids. */
    public static ActivityPermissionsBinding bind(View root) {
        // findViewById returns null for an id missing from the layout and the casts let null
        // through, so such a field ends up null instead of failing here.
        return new ActivityPermissionsBinding(null, root, (android.widget.TextView) root.findViewById(R.id.action_btn), (android.widget.ImageView) root.findViewById(R.id.btn_skip), (android.widget.TextView) root.findViewById(R.id.maybe_later_btn), (android.widget.TextView) root.findViewById(R.id.msg_title), (android.widget.ImageView) root.findViewById(R.id.icon), (android.widget.ScrollView) root.findViewById(R.id.scroll_view), (android.widget.LinearLayout) root.findViewById(R.id.permission_list_container), (android.widget.TextView) root.findViewById(R.id.msg_title_hint));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1L;
        }
        // The flag is set under the lock first, so a check from another thread sees the pending
        // rebind.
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
        // Stores nothing and reports every variable id as accepted.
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
