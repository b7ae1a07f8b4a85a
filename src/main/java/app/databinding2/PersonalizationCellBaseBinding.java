package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.databinding.ViewDataBinding;

public abstract class PersonalizationCellBaseBinding extends ViewDataBinding
{
	public static final int VIEW_ID_NONE = 0;

	@NonNull
	public final PersonalizationBaseBinding contentBinding;

	public PersonalizationCellBaseBinding(Object bindingComponent, @NonNull View view, @NonNull PersonalizationBaseBinding contentBinding)
	{
		// contentBinding is the single nested binding and must be non-null, because subclasses
		// call it unchecked.
		super(bindingComponent, view, 1);
		this.contentBinding = contentBinding;
	}
}
