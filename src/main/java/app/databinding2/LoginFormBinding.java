/*
 * Abstract binding holding a form's label, two text fields and the bindings of two included
 * layouts.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public abstract class LoginFormBinding extends androidx.databinding.ViewDataBinding {

    public final EditText               emailField;

    public final EditText               passwordField;

    public final TextImageBinding       submitInclude;

    public final SearchBoxLayoutBinding toolbarInclude;

    public final TextView               labelView;

    public LoginFormBinding(
            final Object bindingComponent,
            final View view,
            final SearchBoxLayoutBinding toolbarInclude,
            final TextView labelView,
            final EditText emailField,
            final EditText passwordField,
            final TextImageBinding submitInclude
    ) {
        // Two observable local fields are reserved in the base class.
        super(bindingComponent, view, 2);
        // The parameter order is toolbarInclude, labelView, emailField, passwordField,
        // submitInclude; ExtendedFormBinding passes slots 2, 9, 7, 8 and 3 in that order.
        this.toolbarInclude = toolbarInclude;
        this.labelView = labelView;
        this.emailField = emailField;
        this.passwordField = passwordField;
        this.submitInclude = submitInclude;
    }
}
