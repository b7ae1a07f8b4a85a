/*
 * Abstract binding for list_panel holding a RecyclerView and the binding of an included search box
 * layout, with inflate() and bind() factories. bind() binds the include through
 * SearchBoxLayoutBinding.bind() from the view with id toolbarInclude, then finds the list. It
 * returns an anonymous subclass whose hooks do nothing. The include is stored but not linked as a
 * contained binding. RecyclerPanelBinding is the subclass that maps the same fields from slots and
 * forwards rebinds to the include.
 */
package app.databinding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ListPanelBinding extends androidx.databinding.ViewDataBinding {

    public static final int ID_NONE = 0;

    public final RecyclerView           listView;

    public final SearchBoxLayoutBinding toolbarInclude;

    public ListPanelBinding(
            final Object bindingComponent,
            final View view,
            final SearchBoxLayoutBinding toolbarInclude,
            final RecyclerView listView
    ) {
        // Reserves one observable local field in the base class.
        super(bindingComponent, view, 1);
        this.toolbarInclude = toolbarInclude;
        this.listView = listView;
    }

    /** Inflates list_panel and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static ListPanelBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ListPanelBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attaching happens on the next line when
        // requested.
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.list_panel, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated list_panel; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static ListPanelBinding bind(@androidx.annotation.NonNull android.view.View root) {
        // Arguments are evaluated left to right, so a missing include view throws before the list
        // is looked up.
        return new ListPanelBinding(
                null,
                root,
                app.databinding2.SearchBoxLayoutBinding.bind(app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.toolbarInclude)),
                (RecyclerView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.listView)) {
            @Override
            protected void executeBindings() {
            }

            @Override
            public void invalidateAll() {
            }

            @Override
            public boolean hasPendingBindings() {
                // Nothing is pending, so executePendingBindings() never reaches executeBindings().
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
