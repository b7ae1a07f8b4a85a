/*
 * Caches a list stored as JSON in default SharedPreferences under the key given by a
 * DescriptorStore, mapped through an EntityMapper. getItems loads lazily on first use. saveItems
 * writes new JSON, reloads the cache from it and signals on the default EventBus: a sticky load
 * event the first time data appears, and a plain changed event afterwards.
 */
package app.cache;

import android.content.SharedPreferences;

import org.greenrobot.eventbus.EventBus;
import app.mapping.EntityMapper;
import app.persistence.DescriptorStore;
import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class SharedPrefsListCache<ENTITY, BEAN> {
    public final Object changedEvent;
    public final Object loadEvent;
    public final EntityMapper converter;
    public List<BEAN> items;
    public final DescriptorStore<ENTITY> entityStore;

    public SharedPrefsListCache(final Object loadEvent, Object changedEvent, final DescriptorStore<ENTITY> entityStore,
                                final EntityMapper converter) {
        this.entityStore = entityStore;
        this.changedEvent = changedEvent;
        this.loadEvent = loadEvent;
        this.converter = converter;
    }

    public final List<BEAN> getItems() {
        if (this.items == null) {
            loadFromPrefs();
            // If nothing was loaded, no event is posted and the next call reads the preferences
            // again.
            if (items != null)
                EventBus.getDefault().postSticky(loadEvent);
        }
        return this.items;
    }

    public void loadFromPrefs() {
        final DescriptorStore<ENTITY> entityStore = this.entityStore;
        final String json = PreferenceManager.getDefaultSharedPreferences(entityStore.context).getString(entityStore.getKey(), null);
        // Gson needs the full generic type, List of the store's bean class, or it would produce
        // generic maps instead of beans.
        final Type type = TypeToken.getParameterized(List.class, entityStore.beanClass).getType();
        List list = json != null ? (List) new Gson().fromJson(json, type) : null;
        this.items = this.converter.mapAllNullable(list);
    }

    public final void saveItems(final List<ENTITY> list) {
        // Whether a list was already loaded decides below between the changed event and the load
        // event.
        final boolean b = this.items != null;

        final DescriptorStore<ENTITY> entityStore = this.entityStore;
        final String json = new Gson().toJson(list);
        final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(entityStore.context).edit();
        edit.putString(entityStore.getKey(), json);
        edit.apply();
        // apply updates the in-memory preferences at once, so this reload already sees the new
        // JSON.
        this.loadFromPrefs();

        if (b) {
            EventBus.getDefault().post(this.changedEvent);
        } else {
            EventBus.getDefault().postSticky(this.loadEvent);
        }
    }
}
