/*
 * Gson factory that writes every enum as the lower-cased form of its toString. It reads values
 * back through a lookup map built each time Gson asks for an adapter. Non-enum types get null,
 * which makes Gson try its other factories.
 */
package com.zendanex.itraffic.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * <p>
 *     This is a factory that can be registered with Gson to instantiate a Gson
 *     TypeAdapter for Java enums, reading and writing the constants by their lower case names.
 * </p>
 */
public class LowercaseEnumTypeAdapterFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (!rawType.isEnum()) {
            return null;
        }

        final Map<String, T> enumByName = new HashMap<>();
        for (Object constant : rawType.getEnumConstants()) {
            // Keys come from toString, not name(), so an enum that overrides toString is matched
            // on that text. Two constants whose texts differ only in case share one key, and the
            // later one wins.
            String key = constant.toString();
            enumByName.put(key.toLowerCase(Locale.US), (T) constant);
        }

        return new TypeAdapter<T>() {
            @Override public T read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }

                // The lookup is exact and the input is not lower-cased, so "RED" finds nothing and
                // reads as null, while "red" finds the constant.
                return enumByName.get(in.nextString());
            }

            @Override public void write(JsonWriter out, T value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    // Locale.US keeps the case mapping the same on every device locale; for
                    // example, a Turkish locale would otherwise turn "I" into a dotless i.
                    out.value(value.toString().toLowerCase(Locale.US));
                }
            }
        };
    }
}
