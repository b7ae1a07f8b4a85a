/*
 * Marks the fragment's running search as cancelled when its waiting dialog is dismissed; if no
 * search was started, it does nothing.
 */
package locate;

import android.content.DialogInterface;

import com.zendanex.msgcommons.operation.Operation;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public DialogDismissListener(LocateAddressFragment fragment) {
        this.fragment = fragment;
    }

    public final LocateAddressFragment fragment;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Operation op = fragment.operation;
        if (op != null) {
            op.cancelled = true;
        }
    }
}
