/*
 * A DescriptorStore for PersonalizationConfigEntity that adds only a fixed key; readers that look
 * values up by getKey, such as SharedPrefsListCache, depend on that exact string.
 */
package app.personalization2;

import android.content.Context;

import app.persistence.DescriptorStore;

import com.zendanex.itraffic.personalization.data.PersonalizationConfigEntity;

public final class ConfigPersistor extends DescriptorStore<PersonalizationConfigEntity> {
    @Override
    public final String getKey() {
        return "personalization_config_descriptor_key";
    }

    public ConfigPersistor(Context context, Class cls) {
        super(context, cls);
    }
}
