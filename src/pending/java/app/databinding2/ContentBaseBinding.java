package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;

import M1.g_2;

public abstract class ContentBaseBinding extends g_2
{
	/**
	 * Passes its arguments straight through; subclasses choose localFieldCount, and
	 * DateAreaBinding uses 0.
	 */
	public ContentBaseBinding(@NonNull View view, int localFieldCount, Object bindingComponent)
	{
		super(view, localFieldCount, bindingComponent);
	}
}
