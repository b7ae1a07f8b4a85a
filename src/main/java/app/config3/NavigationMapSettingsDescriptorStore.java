/*
 * Second DescriptorStore for MapSettingsDescriptor, identical to MapSettingsDescriptorStore except
 * for its key, so a navigation copy of the map settings is kept apart from the default one.
 */
package app.config3;

import android.content.Context;

import androidx.annotation.NonNull;

import app.persistence.DescriptorStore;

import com.zendanex.itraffic.msgmaps.map.entities.MapSettingsDescriptor;

public final class NavigationMapSettingsDescriptorStore extends DescriptorStore<MapSettingsDescriptor> {
    public NavigationMapSettingsDescriptorStore(Context context, Class<MapSettingsDescriptor> tClass) {
        super(context, tClass);
    }

    @NonNull
    @Override
    public String getKey() {
        return "navigation_map_settings_descriptor_key";
    }
}
