/*
 * Handles the find button. It validates the form, cancels any earlier search, and starts a new
 * SearchRequestOperation built from the three fields. It also shows an indeterminate waiting
 * dialog whose dismissal cancels that search. Results are posted on the main thread to a LanesInfo
 * built on the fragment.
 */
package locate;

import android.content.Context;
import android.view.View;

import app.request.SearchRequestOperation;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zendanex.itraffic.R;
import com.zendanex.msgcommons.operation.Operation;

public final class SubmitClickListener implements View.OnClickListener {
    public SubmitClickListener(LocateAddressFragment fragment) {
        this.fragment = fragment;
    }

    public final LocateAddressFragment fragment;

    @Override
    public final void onClick(View v) {
        // Locking on the fragment serializes this block with any other code that synchronizes on
        // the same fragment.
        synchronized (fragment) {
            if (fragment.validateInputs()) {

                Operation op = fragment.operation;

                if (op != null) {
                    op.cancelled = true;
                }

                fragment.requireContext().getApplicationContext();
                String street = fragment.thirdInput.getText().toString();
                String number = fragment.firstInput.getText().toString();
                String city = fragment.secondInput.getText().toString();

                // The arguments go in number, city, street order, which differs from the order the
                // fields were read above.
                fragment.operation = new SearchRequestOperation(number, city, street, null);

                Context actContext = fragment.requireContext();

                MaterialDialog.Builder builder = new MaterialDialog.Builder(actContext);
                builder.content(R.string.waiting_for_address);
                builder.progress(true, 0);
                builder.dismissListener(new DialogDismissListener(fragment));
                // Stored in alertDialog so that onDestroyView closes it if the view goes away
                // while waiting.
                fragment.alertDialog = builder.show();

                fragment.operation.executeAsyncOn(new LanesInfo(fragment), Operation.PostingToThread.MAIN);
            }
        }
    }
}
