package app.address.util;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;

import java.lang.ref.WeakReference;

/**
 * Keeps the screen's address dialog for its presenter, so the presenter can close it when it is
 * released; the activity is held weakly.
 */
public final class AddressDialogHelper {
    public final WeakReference<Activity> activityRef;
    public MaterialDialog dialog;

    public AddressDialogHelper(WeakReference<Activity> activityRef) {
        this.activityRef = activityRef;
    }
}
