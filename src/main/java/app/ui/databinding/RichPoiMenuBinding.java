/*
 * Inflates the rich_poi_menu layout and binds its constraint-layout root and the compose view that
 * carries the section's content. inflate produces the view tree and hands its root to bind, which
 * looks both views up and builds the binding; bind can also be called on a view inflated
 * elsewhere. With no variables and no observed fields, the binding cycle reduces to the dirty
 * flag: invalidateAll sets it and requests a rebind, executeBindings clears it.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.databinding2.BindingViews;
import com.zendanex.itraffic.R;

/** The additional POI details menu section: a compose view in a constraint layout. */
public class RichPoiMenuBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.composeView, 1);
    }

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ComposeView composeView;

    /**
     * -1 at construction means a binding is pending until executeBindings first runs and resets it
     * to 0.
     */
    public long dirtyFlags = -1L;

    public RichPoiMenuBinding(Object bindingComponent, View root, ConstraintLayout rootView, ComposeView composeView) {
        super(bindingComponent, root, 0);
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @NonNull
    public static RichPoiMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RichPoiMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; the view is added below, and only when
        // attachToParent is true and a parent exists.
        View root = inflater.inflate(R.layout.rich_poi_menu, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated rich_poi_menu; a missing view throws naming its id. */
    @NonNull
    public static RichPoiMenuBinding bind(@NonNull View root) {
        return new RichPoiMenuBinding(null, root, (ConstraintLayout) BindingViews.find(root, R.id.rootView), (ComposeView) BindingViews.find(root, R.id.composeView));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // The flag is set under the lock before the rebind request, so a concurrent
        // hasPendingBindings check already sees the pending work.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
