/*
 * Handles a multi-choice dialog's selection by saving the chosen entries in default
 * SharedPreferences, refreshing the event subscription cache and showing a short toast.
 */
package app.dialog;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.HashSet;
import java.util.Set;

import app.logging.EventSubscriptionCache;

/**
 * Turns forced logging on for the modules picked in the admin list, the reverse of
 * AdminModeDialogController.disableLogging.
 */
public final class DialogCallback implements MaterialDialog.ListCallbackMultiChoice {
    public final AdminModeDialogController action;
    public final FragmentActivity owner;

    public DialogCallback(FragmentActivity dialogHost, AdminModeDialogController adminModeDialogController) {
        this.owner = dialogHost;
        this.action = adminModeDialogController;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
        Set<String> modules = new HashSet<>();
        // Each entry's text becomes a module name; a repeated text is stored once, and an empty
        // selection still sets the flag with an empty set.
        for (CharSequence module : text) {
            modules.add(module.toString());
        }
        PreferenceManager.getDefaultSharedPreferences(owner).edit()
                .putBoolean("FORCED_LOGGING", true)
                .putStringSet("FORCED_LOGGING_MODULES", modules)
                .apply();
        // Runs after apply, which updates the in-memory preferences immediately, so a refresh that
        // reads them sees the new modules.
        EventSubscriptionCache.refresh();
        Toast.makeText(owner, "Logging is enabled", Toast.LENGTH_SHORT).show();
        return true;
    }
}
