// Stands in for Pushwoosh's com.pushwoosh.tags.TagsBundle (not in the served 4.12.2): tag name to values.
package com.pushwoosh.tags;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TagsBundle {
    private final Map<String, Object> map;

    private TagsBundle(Map<String, Object> map) {
        this.map = Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }

    public Map<String, Object> getMap() {
        return map;
    }

    public static final class Builder {
        private final Map<String, Object> map = new LinkedHashMap<>();

        public Builder putList(String key, List<String> values) {
            map.put(key, values);
            return this;
        }

        public TagsBundle build() {
            return new TagsBundle(map);
        }
    }
}
