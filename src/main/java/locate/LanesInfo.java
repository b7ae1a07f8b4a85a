package locate;

import com.zendanex.itraffic.utils.DialogUtils;
import com.zendanex.msgcommons.exceptions.OperationException;

import model.ChangeSet;
import model.OperationCallback;

/**
 * Result of the address search started from the locate form. The waiting dialog closes either
 * way; a found address goes to the form's onSubmit, an error to a LocateAddressDialog.
 */
public final class LanesInfo implements OperationCallback {
    public final LocateAddressFragment fragment;

    public LanesInfo(LocateAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ChangeSet result) {
        DialogUtils.dismissDialog(fragment.alertDialog);
        fragment.onSubmit();
    }

    @Override
    public void onError(OperationException error) {
        DialogUtils.dismissDialog(fragment.alertDialog);
        fragment.dialogHelper = new LocateAddressDialog(fragment.requireContext());
        error.accept(fragment.dialogHelper);
    }
}
