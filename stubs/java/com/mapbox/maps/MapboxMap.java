// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
// No tiles are drawn: the camera, the style's layers, sources and images, and the listeners live
// here, and queries and projections are worked out on a flat Web Mercator plane (bearing and pitch
// are kept but don't turn the plane).
package com.mapbox.maps;

import android.os.Handler;
import android.os.Looper;

import com.mapbox.bindgen.ExpectedFactory;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData;
import com.mapbox.maps.extension.observable.eventdata.MapLoadingErrorEventData;
import com.mapbox.maps.extension.style.layers.Layer;
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility;
import com.mapbox.maps.extension.style.sources.Source;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener;
import com.mapbox.maps.plugin.delegates.listeners.OnMapLoadErrorListener;
import com.mapbox.maps.plugin.gestures.OnMapClickListener;
import com.mapbox.maps.plugin.gestures.OnMapLongClickListener;
import com.mapbox.maps.plugin.gestures.OnMoveListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MapboxMap {
    static final double TILE_SIZE = 512.0;
    /** How near, in pixels, a feature must be to a queried point to count as hit. */
    static final double HIT_RADIUS = 24.0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Style style;
    private final List<Style.OnStyleLoaded> styleWaiters = new ArrayList<>();
    private CameraState cameraState = new CameraState(Point.fromLngLat(0.0, 0.0), new EdgeInsets(0.0, 0.0, 0.0, 0.0), 0.0, 0.0, 0.0);
    private double width;
    private double height;
    private final List<OnCameraChangeListener> cameraChangeListeners = new CopyOnWriteArrayList<>();
    public final List<OnMapClickListener> mapClickListeners = new CopyOnWriteArrayList<>();
    public final List<OnMapLongClickListener> mapLongClickListeners = new CopyOnWriteArrayList<>();
    public final List<OnMoveListener> moveListeners = new CopyOnWriteArrayList<>();

    void setSize(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public void loadStyleUri(String styleUri) {
        loadStyleUri(styleUri, null, null);
    }

    public void loadStyleUri(String styleUri, Style.OnStyleLoaded onStyleLoaded) {
        loadStyleUri(styleUri, onStyleLoaded, null);
    }

    /**
     * Any non-empty URI becomes an empty Style on the next main-loop turn, unlike the SDK, which
     * fetches and parses the style and can report a failed load; here only a null or empty URI
     * reports an error, and then earlier getStyle waiters stay waiting.
     */
    public void loadStyleUri(String styleUri, Style.OnStyleLoaded onStyleLoaded, OnMapLoadErrorListener onMapLoadErrorListener) {
        final Style loading = new Style(styleUri);
        style = null;
        handler.post(() -> {
            if (styleUri == null || styleUri.isEmpty()) {
                if (onMapLoadErrorListener != null) onMapLoadErrorListener.onMapLoadError(new MapLoadingErrorEventData("style", "Empty style URI"));
                return;
            }
            style = loading;
            if (onStyleLoaded != null) onStyleLoaded.onStyleLoaded(loading);
            List<Style.OnStyleLoaded> waiting = new ArrayList<>(styleWaiters);
            styleWaiters.clear();
            for (Style.OnStyleLoaded waiter : waiting) waiter.onStyleLoaded(loading);
        });
    }

    /** The style once loaded, else null. */
    public Style getStyle() {
        return style;
    }

    public void getStyle(Style.OnStyleLoaded onStyleLoaded) {
        if (style != null) onStyleLoaded.onStyleLoaded(style);
        else styleWaiters.add(onStyleLoaded);
    }

    public CameraState getCameraState() {
        return cameraState;
    }

    /**
     * Each given field is taken as is: zoom and pitch are not clamped and anchor is ignored,
     * unlike the SDK, which clamps them to the map's bounds and zooms about the anchor.
     */
    public void setCamera(CameraOptions options) {
        CameraState c = cameraState;
        cameraState = new CameraState(
                options.getCenter() != null ? options.getCenter() : c.getCenter(),
                options.getPadding() != null ? options.getPadding() : c.getPadding(),
                options.getZoom() != null ? options.getZoom() : c.getZoom(),
                options.getBearing() != null ? options.getBearing() : c.getBearing(),
                options.getPitch() != null ? options.getPitch() : c.getPitch());
        CameraChangedEventData event = new CameraChangedEventData(System.currentTimeMillis());
        for (OnCameraChangeListener listener : cameraChangeListeners) listener.onCameraChanged(event);
    }

    public void addOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListeners.add(listener);
    }

    public void removeOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListeners.remove(listener);
    }

    private static double worldX(double longitude, double zoom) {
        return (longitude + 180.0) / 360.0 * TILE_SIZE * Math.pow(2, zoom);
    }

    private static double worldY(double latitude, double zoom) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * TILE_SIZE * Math.pow(2, zoom);
    }

    private double focusX() {
        EdgeInsets p = cameraState.getPadding();
        return p.getLeft() + (width - p.getLeft() - p.getRight()) / 2.0;
    }

    private double focusY() {
        EdgeInsets p = cameraState.getPadding();
        return p.getTop() + (height - p.getTop() - p.getBottom()) / 2.0;
    }

    public ScreenCoordinate pixelForCoordinate(Point point) {
        double zoom = cameraState.getZoom();
        Point center = cameraState.getCenter();
        return new ScreenCoordinate(
                focusX() + worldX(point.longitude(), zoom) - worldX(center.longitude(), zoom),
                focusY() + worldY(point.latitude(), zoom) - worldY(center.latitude(), zoom));
    }

    public Point coordinateForPixel(ScreenCoordinate pixel) {
        double zoom = cameraState.getZoom();
        Point center = cameraState.getCenter();
        double scale = TILE_SIZE * Math.pow(2, zoom);
        double x = worldX(center.longitude(), zoom) + pixel.getX() - focusX();
        double y = worldY(center.latitude(), zoom) + pixel.getY() - focusY();
        double longitude = x / scale * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / scale))));
        return Point.fromLngLat(longitude, latitude);
    }

    public CameraOptions cameraForCoordinates(List<Point> coordinates, EdgeInsets padding) {
        return cameraForCoordinates(coordinates, padding, null, null);
    }

    /** Centres the points' bounds and takes the largest zoom that fits them inside the padding. */
    public CameraOptions cameraForCoordinates(List<Point> coordinates, EdgeInsets padding, Double bearing, Double pitch) {
        if (coordinates.isEmpty()) return new CameraOptions.Builder().build();
        double west = 180, east = -180, south = 90, north = -90;
        for (Point p : coordinates) {
            west = Math.min(west, p.longitude());
            east = Math.max(east, p.longitude());
            south = Math.min(south, p.latitude());
            north = Math.max(north, p.latitude());
        }
        EdgeInsets pad = padding != null ? padding : new EdgeInsets(0.0, 0.0, 0.0, 0.0);
        double availableWidth = Math.max(1.0, (width > 0 ? width : TILE_SIZE) - pad.getLeft() - pad.getRight());
        double availableHeight = Math.max(1.0, (height > 0 ? height : TILE_SIZE) - pad.getTop() - pad.getBottom());
        // Bearing and pitch are passed through without changing the fit, unlike the SDK, which
        // fits the points to the rotated and tilted view.
        double spanX = worldX(east, 0) - worldX(west, 0);
        double spanY = worldY(south, 0) - worldY(north, 0);
        double zoomX = spanX > 0 ? Math.log(availableWidth / spanX) / Math.log(2) : 22.0;
        double zoomY = spanY > 0 ? Math.log(availableHeight / spanY) / Math.log(2) : 22.0;
        double zoom = Math.max(0.0, Math.min(22.0, Math.min(zoomX, zoomY)));
        double centerY = (worldY(south, 0) + worldY(north, 0)) / 2.0;
        double centerLat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * centerY / TILE_SIZE))));
        return new CameraOptions.Builder()
                .center(Point.fromLngLat((west + east) / 2.0, centerLat))
                .zoom(zoom)
                .padding(padding)
                .bearing(bearing)
                .pitch(pitch)
                .build();
    }

    /** Features of the style's GeoJSON sources, topmost layer first, drawn within reach of the point. */
    public void queryRenderedFeatures(RenderedQueryGeometry geometry, RenderedQueryOptions options, QueryFeaturesCallback callback) {
        // Only GeoJSON sources are searched and only the geometry's single screen coordinate is
        // used, unlike the SDK, which hits rendered features of every source type.
        final List<QueriedFeature> found = new ArrayList<>();
        Style current = style;
        if (current != null) {
            ScreenCoordinate at = geometry.getScreenCoordinate();
            List<StyleObjectInfo> layers = current.getStyleLayers();
            for (int i = layers.size() - 1; i >= 0; i--) {
                Layer layer = current.findLayer(layers.get(i).getId());
                if (options.getLayerIds() != null && !options.getLayerIds().contains(layer.getLayerId())) continue;
                if (layer.getVisibility() == Visibility.NONE || layer.getSourceId() == null) continue;
                double zoom = cameraState.getZoom();
                if (layer.getMinZoom() != null && zoom < layer.getMinZoom()) continue;
                if (layer.getMaxZoom() != null && zoom >= layer.getMaxZoom()) continue;
                Source source = current.findSource(layer.getSourceId());
                if (!(source instanceof GeoJsonSource) || ((GeoJsonSource) source).getData() == null) continue;
                List<Feature> features = ((GeoJsonSource) source).getData().features();
                if (features == null) continue;
                for (Feature feature : features) {
                    if (hits(feature.geometry(), at)) found.add(new QueriedFeature(feature, source.getSourceId(), null));
                }
            }
        }
        handler.post(() -> callback.run(ExpectedFactory.createValue(found)));
    }

    /**
     * Only points and line strings can hit; polygons and multi-geometries always miss, whereas the
     * SDK hits any rendered shape, such as a tap inside a filled polygon.
     */
    private boolean hits(Geometry geometry, ScreenCoordinate at) {
        if (geometry instanceof Point) {
            ScreenCoordinate p = pixelForCoordinate((Point) geometry);
            return Math.hypot(p.getX() - at.getX(), p.getY() - at.getY()) <= HIT_RADIUS;
        }
        if (geometry instanceof LineString) {
            List<Point> points = ((LineString) geometry).coordinates();
            for (int i = 0; i + 1 < points.size(); i++) {
                ScreenCoordinate a = pixelForCoordinate(points.get(i));
                ScreenCoordinate b = pixelForCoordinate(points.get(i + 1));
                double dx = b.getX() - a.getX(), dy = b.getY() - a.getY();
                double len = dx * dx + dy * dy;
                double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((at.getX() - a.getX()) * dx + (at.getY() - a.getY()) * dy) / len));
                if (Math.hypot(a.getX() + t * dx - at.getX(), a.getY() + t * dy - at.getY()) <= HIT_RADIUS) return true;
            }
        }
        return false;
    }
}
