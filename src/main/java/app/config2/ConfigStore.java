/*
 * Persists ConfigEntity objects through the DescriptorStore base class, under the single fixed
 * storage key that getKey returns.
 */
package app.config2;

import android.content.Context;

import com.zendanex.msgproxyserver.configuration.newconfig.ConfigEntity;

import app.persistence.DescriptorStore;

public final class ConfigStore extends DescriptorStore<ConfigEntity> {
    public ConfigStore(Context context, Class clazz) {
        super(context, clazz);
    }

    @Override
    public final String getKey() {
        return "config_descriptor_key_1";
    }
}
