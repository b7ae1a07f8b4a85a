/*
 * Abstract binding base whose constructor takes the view first and reorders its three arguments
 * into the ViewDataBinding constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.databinding.ViewDataBinding;

public abstract class ContentBaseBinding extends ViewDataBinding
{
	public ContentBaseBinding(@NonNull View view, int localFieldCount, Object bindingComponent)
	{
		super(bindingComponent, view, localFieldCount);
	}
}
