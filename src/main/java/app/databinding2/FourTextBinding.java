/*
 * Holds four TextViews of the four_text layout. inflate inflates the layout and passes the root to
 * bind. bind finds each text view by id and returns an anonymous subclass whose binding methods do
 * nothing.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FourTextBinding extends ViewDataBinding {
    public final TextView textD;
    public final TextView textC;
    public final TextView textA;
    public final TextView textB;

    /**
     * All four parameters are TextView and are assigned by position: textA first, then textB,
     * textC and textD. This differs from the field declaration order, and swapping two arguments
     * compiles but shows text in the wrong view.
     */
    public FourTextBinding(Object obj, View view, TextView textView, TextView textB, TextView textC, TextView textD) {
        super(obj, view, 0);
        this.textA = textView;
        this.textB = textB;
        this.textC = textC;
        this.textD = textD;
    }

    /** Inflates four_text and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static FourTextBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // With no parent, the root is returned unattached and without layout params from a parent.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FourTextBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the new root, not the parent, reaches bind. A given parent
        // still supplies layout params, and addView attaches only when both a parent and
        // attachToParent are given.
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.four_text, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated four_text; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static FourTextBinding bind(@androidx.annotation.NonNull android.view.View root) {
        // The four ids are looked up in the constructor's parameter order, with null as the
        // binding component.
        return new FourTextBinding(
                null,
                root,
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.textA),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.textB),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.textC),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.textD)) {
            // Nothing is ever pending or executed, invalidating does nothing, and setVariable
            // rejects every id by returning false.
            @Override
            protected void executeBindings() {
            }

            @Override
            public void invalidateAll() {
            }

            @Override
            public boolean hasPendingBindings() {
                return false;
            }

            @Override
            protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                return false;
            }

            @Override
            public boolean setVariable(int variableId, Object variable) {
                return false;
            }
        };
    }
}
