/*
 * Abstract wrapper binding for a cell layout that holds one nested personalization binding under
 * two field names. The static inflate overloads create the layout and call bind. bind builds the
 * nested binding from the view with id contentBinding and wraps it in an anonymous subclass whose
 * binding methods do nothing.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.databinding.ViewDataBinding;

public abstract class PersonalizationCellBaseBinding extends ViewDataBinding
{
	public static final int VIEW_ID_NONE = 0;

	@NonNull
	public final PersonalizationBaseBinding contentBinding;
	/** The included attraction cell under the name the attraction delegate reads. */
	public final PersonalizationBaseBinding attractionCell;

	public PersonalizationCellBaseBinding(Object bindingComponent, @NonNull View view, @NonNull PersonalizationBaseBinding contentBinding)
	{
		super(bindingComponent, view, 1);
		this.contentBinding = contentBinding;
		// Same reference as contentBinding, and both fields are final, so the two names always
		// point to one object.
		this.attractionCell = contentBinding;
	}

    /** Inflates personalization_cell_base and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static PersonalizationCellBaseBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PersonalizationCellBaseBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the root is returned; attaching is done by hand
        // below, and only when a parent is given.
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.personalization_cell_base, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated personalization_cell_base; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static PersonalizationCellBaseBinding bind(@androidx.annotation.NonNull android.view.View root) {
        // The nested binding is not registered as contained, and the no-op methods below never
        // touch it, so invalidating or executing this wrapper does not reach it.
        return new PersonalizationCellBaseBinding(
                null,
                root,
                app.databinding2.PersonalizationBaseBinding.bind(app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.contentBinding))) {
            @Override
            protected void executeBindings() {
            }

            @Override
            public void invalidateAll() {
            }

            @Override
            public boolean hasPendingBindings() {
                // Reports no pending work, without asking the nested binding.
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
