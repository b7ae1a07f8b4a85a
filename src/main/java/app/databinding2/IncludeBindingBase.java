/*
 * Abstract base for a row that includes another binding, exposing the included
 * PersonalizationBaseBinding under two field names that refer to the same object.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IncludeBindingBase extends ViewDataBinding {
    public static final int includeIndex;

    static {
        includeIndex = 0;
    }

    public final PersonalizationBaseBinding includedBinding;
    /** The included attraction cell under the name the attraction list reads. */
    public final PersonalizationBaseBinding attractionCell;

    public IncludeBindingBase(Object _bindingComponent, View _root, PersonalizationBaseBinding includedBinding) {
        // Unlike the other bases here, one observable local field is declared.
        super(_bindingComponent, _root, 1);
        this.includedBinding = includedBinding;
        this.attractionCell = includedBinding;
    }
}
