/*
 * A DescriptorStore for PersonalizationUserAttributesEntity that adds only a fixed key; callers
 * that read by getKey, such as SharedPrefsListCache, depend on this exact string.
 */
package app.personalization2;

import android.content.Context;

import app.persistence.DescriptorStore;

import com.zendanex.itraffic.personalization.data.PersonalizationUserAttributesEntity;

public final class UserAttributesPersistor extends DescriptorStore<PersonalizationUserAttributesEntity> {
    @Override
    public final String getKey() {
        return "user_personalization_preference_key";
    }

    public UserAttributesPersistor(Context context, Class cls) {
        super(context, cls);
    }
}
