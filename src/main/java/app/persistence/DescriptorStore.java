/*
 * Stores one object per subclass as JSON in the app's default shared preferences. get reads the
 * string under getKey and parses it with Gson into beanClass. set serializes the value back, or
 * removes the key.
 */
package app.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.zendanex.itraffic.app.ConsumerItrafficApp;

/**
 * Keeps one value of beanClass as JSON in the default shared preferences, under the key the
 * subclass names.
 */
public abstract class DescriptorStore<T> implements RepositoryProvider<T> {
    public final Context context;
    public final Class<T> beanClass;

    public DescriptorStore(Context context, Class<T> beanClass) {
        this.context = context;
        this.beanClass = beanClass;
    }

    public DescriptorStore(Class<T> beanClass) {
        this(ConsumerItrafficApp.getContext(), beanClass);
    }

    public abstract String getKey();

    public SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public T get() {
        // A missing key returns the null default, so get yields null without parsing.
        String json = getPreferences().getString(getKey(), null);
        return json == null ? null : new Gson().fromJson(json, beanClass);
    }

    /** A null value removes the key. */
    @Override
    public void set(T value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (value == null) {
            editor.remove(getKey());
        } else {
            editor.putString(getKey(), new Gson().toJson(value));
        }
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }
}
