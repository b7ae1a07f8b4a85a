/*
 * Stores RawNavigationVoiceContainer data through DescriptorStore under a fixed key. The context
 * and class go to the base class unchanged.
 */
package com.zendanex.msgnavigationservices.voice;

import android.content.Context;

import app.persistence.DescriptorStore;

public final class NavigationVoicesPersister extends DescriptorStore<RawNavigationVoiceContainer>
{
    @Override
    public final String getKey()
    {
        return "NAVIGATION_VOICES_PRESISTER_KEY";
    }

    public NavigationVoicesPersister(Context appCompatActivity, Class clazz)
    {
        super(appCompatActivity, clazz);
    }
}
