/*
 * Inflates the section_command layout and binds its constraint-layout root and its one command
 * button. inflate inflates the layout, attaches it only when asked and a parent exists, then calls
 * bind, which finds both views by id and passes them to the constructor. Nothing is bound from
 * data: no variables are kept and no fields observed, so invalidateAll, executeBindings and
 * hasPendingBindings only set, clear and test the dirty flag.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.databinding2.BindingViews;
import com.zendanex.itraffic.R;

/** The menu command section: one button in a constraint layout. */
public class SectionCommandBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.commandButton, 1);
    }

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button commandButton;

    /**
     * Begins at -1, so the binding counts as pending until executeBindings resets it to 0.
     */
    public long dirtyFlags = -1L;

    public SectionCommandBinding(Object bindingComponent, View root, ConstraintLayout rootView, Button commandButton) {
        super(bindingComponent, root, 0);
        this.rootView = rootView;
        this.commandButton = commandButton;
    }

    @NonNull
    public static SectionCommandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SectionCommandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached here: the parent only provides layout params, and attaching is left to the
        // next line, which skips a null parent.
        View root = inflater.inflate(R.layout.section_command, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated section_command; a missing view throws naming its id. */
    @NonNull
    public static SectionCommandBinding bind(@NonNull View root) {
        return new SectionCommandBinding(null, root, (ConstraintLayout) BindingViews.find(root, R.id.rootView), (Button) BindingViews.find(root, R.id.commandButton));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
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
        // Stores nothing and returns true for every variable id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
