/*
 * Positive-button callback for the forced update dialog. It logs the acceptance and opens the
 * app's store listing, then finishes the activity's task affinity and kills the process.
 */
package com.zendanex.itraffic.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import app.logging.AppLogger;

public final class ForcedUpdateAcceptListener implements MaterialDialog.SingleButtonCallback {
    public final Activity activity;

    public ForcedUpdateAcceptListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        AppLogger.log("User Has seen accepted the forced update dialog", "version name  = 8.8.5 version number = 281");
        Activity context = activity;
        // The market scheme needs an installed store app. Without one, startActivity throws
        // ActivityNotFoundException and the https store page opens instead.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.zendanex.itrafficmon")));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.zendanex" + ".itrafficmon")));
        }
        // Closes this activity and those below it in the same task before the process is killed.
        context.finishAffinity();
        // Terminates the app process.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
