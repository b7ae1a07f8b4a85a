/*
 * Static MaterialDialog helpers: a dismiss that tolerates null, a progress dialog that is built
 * but left hidden, and two single-button dialogs that are shown at once and returned.
 */
package com.zendanex.itraffic.utils;

import android.app.Dialog;
import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

public final class DialogUtils {
    public static void dismissDialog(Dialog dialog) {
        // Does nothing for a null dialog or one not on screen, so callers may call it
        // unconditionally during teardown.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static MaterialDialog showMessageDialog(Context context, String message) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.content(message);
        // An indeterminate spinner; with both cancel options off the user cannot close it, so the
        // caller must show it and later dismiss it, for example through dismissDialog.
        builder.progress(true, 0);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        return builder.build();
    }

    public static MaterialDialog showDialogWithResources(Context context,
                                                         int titleRes,
                                                         int messageRes,
                                                         boolean nonCancellable,
                                                         MaterialDialog.SingleButtonCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(titleRes);
        builder.content(messageRes);
        // The button label comes from a fixed string resource id, and the callback runs when that
        // button is pressed.
        builder.positiveText(2131952532);
        builder.onPositive(callback);
        // When true, neither the back button nor a tap outside the dialog closes it.
        if (nonCancellable) {
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
        }
        MaterialDialog dialog = builder.build();
        dialog.show();
        return dialog;
    }

    /**
     * Has no nonCancellable option, so the builder's cancelable defaults always apply.
     */
    public static MaterialDialog showTitledDialog(Context context, String title, String message,
                                                  MaterialDialog.SingleButtonCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(title);
        builder.content(message);
        builder.positiveText(2131952532);
        builder.onPositive(callback);
        MaterialDialog dialog = builder.build();
        dialog.show();
        return dialog;
    }
}
