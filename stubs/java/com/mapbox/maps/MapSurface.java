// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
// Draws nothing: it holds the MapboxMap of an off-screen (car) surface and loads the style it is
// given.
package com.mapbox.maps;

public class MapSurface {
    private final MapboxMap mapboxMap = new MapboxMap();
    private final java.util.Map<String, Object> plugins = new java.util.HashMap<>();

    public MapSurface(MapInitOptions options) {
        if (options.getStyleUri() != null) mapboxMap.loadStyleUri(options.getStyleUri());
    }

    public MapboxMap getMapboxMap() {
        return mapboxMap;
    }

    /** The plugin stored under the name, made by the supplier the first time it is asked for. */
    @SuppressWarnings("unchecked")
    public <T> T plugin(String name, java.util.function.Supplier<T> supplier) {
        return (T) plugins.computeIfAbsent(name, n -> supplier.get());
    }

    public void setSize(int width, int height) {
        mapboxMap.setSize(width, height);
    }
}
