// Stands in for the app's map-key and precautions servers, which can't be had here. Hands each
// device a map server key of its own and a precautions container with placeholder values.
package com.zendanex.itraffic.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** geoserver/key/{device} and precautions/android. */
final class MapKeysArea implements BackendServer.Area {

    /** The container's version; a device that already holds it gets the same container again. */
    static final String CONTAINER_VERSION = "1";
    /** A placeholder pin: 32 zero bytes in base64, the form of a SHA-256 pin, not any host's. */
    static final String PLACEHOLDER_PIN = "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=";

    /** The devices that asked for a key, in order. */
    final List<String> keyRequests = new ArrayList<>();

    MapKeysArea(BackendServer server) {
    }

    @Override
    public synchronized Object serve(BackendServer.Request r) {
        List<String> v;
        if ((v = r.match("GET", "geoserver/key/{}")) != null) {
            keyRequests.add(v.get(0));
            JsonObject answer = new JsonObject();
            answer.add("commonResult", new JsonObject());
            answer.addProperty("result", "key-" + Integer.toHexString(v.get(0).hashCode()));
            return answer;
        }
        if (r.match("GET", "precautions/android") != null) {
            JsonObject container = new JsonObject();
            container.addProperty("kv", CONTAINER_VERSION);
            container.addProperty("k", PLACEHOLDER_PIN);
            container.addProperty("d", false);
            return container;
        }
        return null;
    }
}
