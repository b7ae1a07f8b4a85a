/*
 * A DescriptorStore for PersonalizedAttractionsContainerEntity that adds only a fixed key; callers
 * that read by getKey, such as SharedPrefsListCache, find nothing saved under any other string.
 */
package app.personalization2;

import android.content.Context;

import app.persistence.DescriptorStore;

import com.zendanex.itraffic.personalization.data.PersonalizedAttractionsContainerEntity;

public final class PersonalizedAttractionsPersistor extends DescriptorStore<PersonalizedAttractionsContainerEntity> {
    @Override
    public final String getKey() {
        return "PersonalizedAttractionsPersistor.key";
    }

    public PersonalizedAttractionsPersistor(Context context, Class cls) {
        super(context, cls);
    }
}
