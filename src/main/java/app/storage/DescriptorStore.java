package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;

import app.persistence.RepositoryProvider;

/**
 * Keeps one value as JSON in the default SharedPreferences under the subclass's key.
 */
public abstract class DescriptorStore<T> implements RepositoryProvider {
    private final SharedPreferences preferences;
    private final Class<T> type;
    private final Gson gson = new Gson();

    public DescriptorStore(Context context, Class<T> type) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.type = type;
    }

    public abstract String getKey();

    @Override
    public T get() {
        String json = preferences.getString(getKey(), null);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public void set(Object value) {
        if (value == null) {
            preferences.edit().remove(getKey()).apply();
        } else {
            preferences.edit().putString(getKey(), gson.toJson(value)).apply();
        }
    }
}
