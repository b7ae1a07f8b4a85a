/*
 * Casts an arbitrary object to an autofill callback; a non-matching object throws
 * ClassCastException.
 */
package app.analytics;

import android.view.autofill.AutofillManager;

public final class AutofillCallbacks {

    public static AutofillManager.AutofillCallback asAutofillCallback(Object callback) {
        return (AutofillManager.AutofillCallback) callback;
    }
}
