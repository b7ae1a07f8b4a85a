/*
 * Callback for refusing the forced update dialog: it logs the refusal, finishes the activity's
 * task affinity and kills the process. Unlike the accept listener, it opens no store page, so
 * declining simply ends the app.
 */
package com.zendanex.itraffic.utils;

import android.app.Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import app.logging.AppLogger;

public final class ForcedUpdateRejectListener implements MaterialDialog.SingleButtonCallback {
    public final Activity activity;

    public ForcedUpdateRejectListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        AppLogger.log("User Has seen rejected the forced update dialog", "version name  = 8.8.5 version number = 281");
        activity.finishAffinity();
        // Terminates the app process.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
