// Stands in for Pushwoosh's newer entry point com.pushwoosh.Pushwoosh (the served 4.12.2 has none):
// no push server here; tags are accepted at once, registration reports nothing.
package com.pushwoosh;

import com.pushwoosh.exception.PushwooshException;
import com.pushwoosh.function.Callback;
import com.pushwoosh.function.Result;
import com.pushwoosh.tags.TagsBundle;

public final class Pushwoosh {
    private static final Pushwoosh INSTANCE = new Pushwoosh();

    private String language;

    public static Pushwoosh getInstance() {
        return INSTANCE;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTags(TagsBundle tags, Callback<Void, PushwooshException> callback) {
        if (callback != null) {
            callback.process(Result.<Void, PushwooshException>fromData(null));
        }
    }

    public void registerForPushNotifications(Object callback) {
    }
}
