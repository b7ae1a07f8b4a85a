/*
 * Abstract binding for the nested_recycler layout: an included section header binding plus one
 * RecyclerView. The static inflate and bind methods build the header's binding from its own
 * subtree first, then wrap both in an anonymous subclass with no-op binding methods. One local
 * field slot is reserved.
 */
package app.databinding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class NestedRecyclerBinding extends androidx.databinding.ViewDataBinding {
	/**
	 * Built by SectionHeaderBinding.bind from the view with id innerBinding, so its views are
	 * resolved before the outer binding exists.
	 */
	public final SectionHeaderBinding innerBinding;
	public final RecyclerView listView;

	public NestedRecyclerBinding(Object obj, View root, SectionHeaderBinding innerLayout,
			RecyclerView list) {
		// One local field slot is reserved.
		super(obj, root, 1);

		this.innerBinding = innerLayout;
		this.listView = list;
	}

    /** Inflates nested_recycler and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static NestedRecyclerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static NestedRecyclerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is always the layout root. When
        // attaching, the root is added to parent afterwards.
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.nested_recycler, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated nested_recycler; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static NestedRecyclerBinding bind(@androidx.annotation.NonNull android.view.View root) {
        // Binding the nested header first means any failure to find its view stops construction
        // before the outer object is created.
        return new NestedRecyclerBinding(
                null,
                root,
                app.databinding2.SectionHeaderBinding.bind(app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.innerBinding)),
                (RecyclerView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.listView)) {
            @Override
            protected void executeBindings() {
            }

            // Unlike PersonalizationBinding, this anonymous subclass does not pass invalidateAll
            // on to innerBinding.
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
