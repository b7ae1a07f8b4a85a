// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
// Draws nothing: it holds the MapboxMap of an off-screen (car) surface and loads the style it is
// given.
package com.mapbox.maps;

public class MapSurface {
    private final MapboxMap mapboxMap = new MapboxMap();

    public MapSurface(MapInitOptions options) {
        if (options.getStyleUri() != null) mapboxMap.loadStyleUri(options.getStyleUri());
    }

    public MapboxMap getMapboxMap() {
        return mapboxMap;
    }

    public void setSize(int width, int height) {
        mapboxMap.setSize(width, height);
    }
}
