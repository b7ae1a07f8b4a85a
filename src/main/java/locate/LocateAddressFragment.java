/*
 * Base fragment for entering an address as house number, city and street, and starting a search
 * for it. onCreateView inflates the form and wires the button to SubmitClickListener. That
 * listener calls validateInputs and keeps the started operation and the waiting dialog in this
 * fragment's public fields. onDestroyView closes any dialog still referenced. Subclasses supply
 * onSubmit.
 */
package locate;

import com.zendanex.itraffic.utils.DialogUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.request.SearchRequestOperation;
import app.util.AppUtils;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zendanex.itraffic.R;

public abstract class LocateAddressFragment extends Fragment {

    /**
     * Holds whichever dialog was shown last, either a validation error or the waiting dialog, so
     * onDestroyView can close it.
     */
    public MaterialDialog alertDialog;
    /**
     * In onCreateView these three fields are bound to house number, city and street, in that
     * order, and validation and the search rely on that mapping.
     */
    public EditText firstInput;
    public EditText secondInput;
    public EditText thirdInput;
    public LocateAddressDialog dialogHelper;
    public SearchRequestOperation operation;

    public abstract void onSubmit();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_locate_address, container, false);

        firstInput = view.findViewById(R.id.house_number);
        secondInput = view.findViewById(R.id.city_input);
        thirdInput = view.findViewById(R.id.street_input);
        View submitButton = view.findViewById(R.id.find_button);

        submitButton.setOnClickListener(new SubmitClickListener(this));

        // Focus starts on the street field, which is also the first field that validateInputs
        // checks.
        if (this.thirdInput != null) {
            this.thirdInput.requestFocus();
        }

        return view;

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        DialogUtils.dismissDialog(alertDialog);

        if (dialogHelper != null) {
            dialogHelper.dismiss();
        }
    }

    /**
     * Validate address fields
     *
     * @return true if all inputs are filled, false otherwise.
     */
    public final boolean validateInputs() {

        // The checks run street, then number, then city. Only the first empty field gets a dialog,
        // and the method returns at that point. Only length is tested, so a field holding just
        // spaces counts as filled.
        if (thirdInput.getText().length() == 0) {
            alertDialog = DialogUtils.showDialogWithResources(getContext(), R.string.dialog_title_error,
                    R.string.alert_message_empty_street_name, false, null);

            return false;
        }

        if (firstInput.getText().length() == 0) {
            alertDialog = DialogUtils.showDialogWithResources(getContext(), R.string.dialog_title_error,
                    R.string.alert_message_empty_street_number, false, null);

            return false;
        }

        if (secondInput.getText().length() == 0) {
            alertDialog = DialogUtils.showDialogWithResources(getContext(), R.string.dialog_title_error,
                    R.string.alert_message_empty_city, false, null);

            return false;
        }

        return true;

    }

}
