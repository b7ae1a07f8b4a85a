package app.dialog;

import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Holds the dialog host and controller for the d_2 callback, with no logic of its own.
 */
public final class DialogCallback implements MaterialDialog.d_2 {
    public final AdminModeDialogController action;
    public final FragmentActivity owner;

    public DialogCallback(FragmentActivity dialogHost, AdminModeDialogController adminModeDialogController) {
        this.owner = dialogHost;
        this.action = adminModeDialogController;
    }

}
