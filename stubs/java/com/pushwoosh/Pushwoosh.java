// Stands in for Pushwoosh's newer entry point com.pushwoosh.Pushwoosh (the served 4.12.2 has none):
// no push server here; tags are accepted at once and kept, registration is kept and reports nothing.
package com.pushwoosh;

import com.pushwoosh.exception.PushwooshException;
import com.pushwoosh.function.Callback;
import com.pushwoosh.function.Result;
import com.pushwoosh.tags.TagsBundle;

public final class Pushwoosh {
    private static final Pushwoosh INSTANCE = new Pushwoosh();

    private String language;
    private int registrations;
    private final java.util.Map<String, Object> tags = new java.util.LinkedHashMap<>();

    public static Pushwoosh getInstance() {
        return INSTANCE;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTags(TagsBundle tags, Callback<Void, PushwooshException> callback) {
        this.tags.putAll(tags.getMap());
        if (callback != null) {
            callback.process(Result.<Void, PushwooshException>fromData(null));
        }
    }

    public void registerForPushNotifications(Object callback) {
        registrations++;
    }

    /** The language pushes are sent in, as the app last set it. */
    public String getLanguage() {
        return language;
    }

    /** How often the app has registered this device for pushes. */
    public int getRegistrations() {
        return registrations;
    }

    /** The device's tags as the app last set them (tags target pushes). */
    public java.util.Map<String, Object> getTags() {
        return tags;
    }
}
