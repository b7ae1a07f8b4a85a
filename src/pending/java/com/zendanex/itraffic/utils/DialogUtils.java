package com.zendanex.itraffic.utils;

import android.app.Dialog;
import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

public final class DialogUtils {
    /**
     * Does nothing for a null dialog or one that isn't showing.
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static MaterialDialog showMessageDialog(Context context, String message) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.b(message);
        builder.g();
        builder.B = false;
        builder.C = false;
        // Unlike the other helpers, this one never calls show() itself.
        return builder.h();
    }

    public static MaterialDialog showDialogWithResources(Context context,
                                                         int titleRes,
                                                         int messageRes,
                                                         boolean nonCancellable,
                                                         MaterialDialog.SingleButtonCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.i(titleRes);
        builder.a(messageRes);
        builder.f(2131952532);
        builder.u = callback;
        // When nonCancellable is false, the builder keeps its own defaults for these two fields.
        if (nonCancellable) {
            builder.B = false;
            builder.C = false;
        }
        MaterialDialog dialog = new MaterialDialog(builder);
        dialog.show();
        return dialog;
    }

    /**
     * Has no nonCancellable option, so the builder's defaults for B and C always apply.
     */
    public static MaterialDialog showTitledDialog(Context context, String title, String message,
                                                  MaterialDialog.SingleButtonCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.b = title;
        builder.b(message);
        builder.f(2131952532);
        builder.u = callback;
        MaterialDialog dialog = new MaterialDialog(builder);
        dialog.show();
        return dialog;
    }
}
