/*
 * Persists a TwentyFourContainer through the generic descriptor store, supplying the fixed key
 * string that the base store asks for through getKey.
 */
package app.service;

import android.content.Context;

import app.persistence.DescriptorStore;
import twentyfour.TwentyFourContainer;

public final class DescriptorKeyStore extends DescriptorStore<TwentyFourContainer> {

    @Override
    public final String getKey() {
        return "TWENTY_FOUR_DESCRIPTOR_KEY";
    }

    public DescriptorKeyStore(Context context, Class cls) {
        super(context, cls);
    }
}
