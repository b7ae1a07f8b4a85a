/*
 * Static slot for a SharedPreferences instance; null until some caller assigns it.
 */
package app.layers;

import android.content.SharedPreferences;

public final class PreferencesHolder {
    public static SharedPreferences preferences = null;
}
