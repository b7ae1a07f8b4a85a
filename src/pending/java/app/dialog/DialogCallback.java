package app.dialog;

import app.ui.DialogHost;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Holds the dialog host and controller for the d_2 callback, with no logic of its own.
 */
public final class DialogCallback implements MaterialDialog.d_2 {
    public final AdminModeDialogController action;
    public final DialogHost owner;

    public DialogCallback(DialogHost dialogHost, AdminModeDialogController adminModeDialogController) {
        this.owner = dialogHost;
        this.action = adminModeDialogController;
    }

}
