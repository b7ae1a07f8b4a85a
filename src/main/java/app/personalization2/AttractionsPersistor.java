/*
 * Configures a DescriptorStore for AttractionListHolder values by supplying its fixed lookup key
 * and passing context and class through.
 */
package app.personalization2;

import android.content.Context;

import app.persistence.DescriptorStore;

public final class AttractionsPersistor extends DescriptorStore<AttractionListHolder> {
    @Override
    public final String getKey() {
        return "PersonalizationAttractionsPersistor.key";
    }

    public AttractionsPersistor(Context context, Class cls) {
        super(context, cls);
    }
}
