/*
 * Holds one mutable SharedPreferences reference, which is null until a caller assigns it.
 */
package app.settings;

import android.content.SharedPreferences;

public final class PreferencesHolder {
    public SharedPreferences preferences;
}
