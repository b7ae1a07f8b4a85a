// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
package com.mapbox.maps;

import android.graphics.Bitmap;

import com.mapbox.maps.extension.style.layers.Layer;
import com.mapbox.maps.extension.style.sources.Source;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Style {
    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    private final String styleURI;
    // The app changes its layers from background coroutines while the main thread reads and changes
    // them: changes hold the style's lock, reads go through copies.
    private final List<Layer> layers = new CopyOnWriteArrayList<>();
    private final Map<String, Source> sources = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, Bitmap> images = Collections.synchronizedMap(new LinkedHashMap<>());

    public Style(String styleURI) {
        this.styleURI = styleURI;
    }

    public List<StyleObjectInfo> getStyleLayers() {
        List<StyleObjectInfo> out = new ArrayList<>();
        for (Layer layer : layers) out.add(new StyleObjectInfo(layer.getLayerId(), layer.getType()));
        return out;
    }

    public Layer findLayer(String layerId) {
        for (Layer layer : layers) if (layer.getLayerId().equals(layerId)) return layer;
        return null;
    }

    public Source findSource(String sourceId) {
        return sources.get(sourceId);
    }

    public synchronized void putLayer(Layer layer, String below) {
        // A layer id that already exists throws IllegalStateException in this stub, where the
        // SDK's addLayer throws MapboxStyleException; putSource does the same for a duplicate
        // source id.
        if (findLayer(layer.getLayerId()) != null) throw new IllegalStateException("Layer " + layer.getLayerId() + " already exists");
        Layer anchor = below == null ? null : findLayer(below);
        if (anchor == null) layers.add(layer);
        else layers.add(layers.indexOf(anchor), layer);
    }

    public synchronized void putSource(Source source) {
        if (sources.containsKey(source.getSourceId())) throw new IllegalStateException("Source " + source.getSourceId() + " already exists");
        sources.put(source.getSourceId(), source);
    }

    /**
     * A missing layer gives false here, where the SDK's removeStyleLayer returns an Expected that
     * carries an error.
     */
    public synchronized boolean removeStyleLayer(String layerId) {
        Layer layer = findLayer(layerId);
        return layer != null && layers.remove(layer);
    }

    public synchronized boolean removeStyleSource(String sourceId) {
        for (Layer layer : layers) if (sourceId.equals(layer.getSourceId())) return false;
        return sources.remove(sourceId) != null;
    }

    public void addImage(String imageId, Bitmap bitmap) {
        images.put(imageId, bitmap);
    }

    public Bitmap getStyleImage(String imageId) {
        return images.get(imageId);
    }

    public void removeStyleImage(String imageId) {
        images.remove(imageId);
    }
}
