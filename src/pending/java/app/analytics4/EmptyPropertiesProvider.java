/*
 * Supplies tracking properties as Kotlin's shared empty map, so callers always receive no
 * properties.
 */
package app.analytics4;

import app.tracking.PropertiesSource;

import java.util.Map;

import kotlin.collections.EmptyMap;

public final class EmptyPropertiesProvider implements PropertiesSource {
    @Override
    public final Map getProperties() {
        return EmptyMap.INSTANCE;
    }
}
