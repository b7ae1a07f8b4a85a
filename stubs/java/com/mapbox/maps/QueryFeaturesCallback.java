// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
package com.mapbox.maps;

import com.mapbox.bindgen.Expected;

import java.util.List;

/** Receives the features a rendered-feature query found, or the error it met. */
public interface QueryFeaturesCallback {
    void run(Expected<String, List<QueriedFeature>> features);
}
