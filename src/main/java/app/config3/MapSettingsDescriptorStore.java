/*
 * Stores a MapSettingsDescriptor through the generic DescriptorStore under the key from getKey,
 * which differs from the one NavigationMapSettingsDescriptorStore uses for the same descriptor
 * type.
 */
package app.config3;

import android.content.Context;

import androidx.annotation.NonNull;

import app.persistence.DescriptorStore;

import com.zendanex.itraffic.msgmaps.map.entities.MapSettingsDescriptor;

public final class MapSettingsDescriptorStore extends DescriptorStore<MapSettingsDescriptor> {
    public MapSettingsDescriptorStore(Context context, Class<MapSettingsDescriptor> tClass) {
        super(context, tClass);
    }

    @NonNull
    @Override
    public String getKey() {
        return "map_settings_descriptor_key";
    }
}
