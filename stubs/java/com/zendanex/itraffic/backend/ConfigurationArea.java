// Stands in for the app's backend servers (api.example's server configuration), which can't be had
// here: the refresh rates, congestion colour codes, legend images, road-assistance providers and
// fuzzy-search offset of stubs/backend-data/configuration.json, in the own HTTP layer's binary form.
package com.zendanex.itraffic.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Base64;

/**
 * itrafficserver/configuration?t=: the configuration's parts changed after the app's configuration
 * time stamp t (seconds). The app's request names no path in the tree; this one is the server's own.
 */
final class ConfigurationArea implements BackendServer.Area {

    private static final String[] RATES_BEFORE_PROVIDERS = {"configurationRefreshRateInSeconds",
            "dataRefreshRateInSeconds", "navigationRefreshRateInSeconds", "realtimeRefreshRateInSeconds"};
    private static final String[] RATES_AFTER_PROVIDERS = {"sponsorsRefreshRateInSeconds",
            "eventsCategoriesRefreshRateInSeconds", "eventsRefreshRateInSeconds"};

    private final BackendServer server;
    private final long started = EventsArea.now();

    ConfigurationArea(BackendServer server) {
        this.server = server;
    }

    @Override
    public Object serve(BackendServer.Request r) throws IOException {
        if (r.match("GET", "itrafficserver/configuration") == null) return null;
        if (server.outdated(r)) return new BackendServer.Binary(2).s("A newer version of the app is required").s("2").bytes();
        String t = r.param("t");
        // Every part the data set holds is changed for an app whose configuration is older than the server's start.
        boolean changed = t == null || t.isEmpty() || Long.parseLong(t) < started;
        JsonObject data = server.data("configuration").getAsJsonObject();
        BackendServer.Binary out = new BackendServer.Binary().i((int) started);
        // Each part: a changed flag, then its value when set.
        if (part(out, changed, data, "congestionColorCodes")) {
            out.i(data.getAsJsonArray("congestionColorCodes").size());
            for (JsonElement e : data.getAsJsonArray("congestionColorCodes")) {
                JsonObject code = e.getAsJsonObject();
                out.i(code.get("index").getAsInt()).i((int) Long.parseLong(code.get("rgba").getAsString(), 16));
                PlacesArea.texts(out, code.getAsJsonObject("name"));
                // A code with no voice command has an empty voice text set.
                PlacesArea.texts(out, code.getAsJsonObject("voice"));
                out.b(code.has("voice") ? 1 : 0);
            }
        }
        for (String rate : RATES_BEFORE_PROVIDERS) {
            if (part(out, changed, data, rate)) out.i(data.get(rate).getAsInt());
        }
        if (part(out, changed, data, "rsaProviders")) {
            out.i(data.getAsJsonArray("rsaProviders").size());
            for (JsonElement e : data.getAsJsonArray("rsaProviders")) {
                JsonObject provider = e.getAsJsonObject();
                PlacesArea.texts(out.i(provider.get("id").getAsInt()), provider.getAsJsonObject("name"));
                out.s(provider.get("email").getAsString()).s(provider.get("callingNumber").getAsString())
                        .s(provider.get("smsNumber").getAsString());
            }
        }
        for (String rate : RATES_AFTER_PROVIDERS) {
            if (part(out, changed, data, rate)) out.i(data.get(rate).getAsInt());
        }
        if (part(out, changed, data, "congestionIndexLegendImages")) {
            out.i(data.getAsJsonArray("congestionIndexLegendImages").size());
            for (JsonElement e : data.getAsJsonArray("congestionIndexLegendImages")) {
                // Each image: its locale (0 English, 1 Arabic) and its bytes, given in base64.
                byte[] image = Base64.getDecoder().decode(e.getAsJsonObject().get("image").getAsString());
                out.b(BackendServer.lang(e.getAsJsonObject().get("locale").getAsString()).equals("ar") ? 1 : 0).i(image.length);
                for (byte b : image) out.b(b);
            }
        }
        if (part(out, changed, data, "fuzzySearchSubCategoryOffset")) out.i(data.get("fuzzySearchSubCategoryOffset").getAsInt());
        return out.bytes();
    }

    /** Writes the part's changed flag: set when the app's copy is old and the data set holds the part. */
    private static boolean part(BackendServer.Binary out, boolean changed, JsonObject data, String name) {
        boolean set = changed && data.has(name);
        out.b(set ? 1 : 0);
        return set;
    }
}
