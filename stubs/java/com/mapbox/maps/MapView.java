// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
// A plain view: it draws no map. It holds the MapboxMap, its plugins' settings, and turns taps,
// long presses and drags into the map's click, long-click and move listeners.
package com.mapbox.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.mapbox.android.gestures.AndroidGesturesManager;
import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.geojson.Point;
import com.mapbox.maps.plugin.gestures.GesturesPlugin;
import com.mapbox.maps.plugin.gestures.OnMapClickListener;
import com.mapbox.maps.plugin.gestures.OnMapLongClickListener;
import com.mapbox.maps.plugin.gestures.OnMoveListener;
import com.mapbox.maps.viewannotation.ViewAnnotationManager;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class MapView extends FrameLayout {
    private final MapboxMap mapboxMap = new MapboxMap();
    private final Map<String, Object> plugins = new HashMap<>();
    private ViewAnnotationManager viewAnnotationManager;
    private GestureDetector detector;
    private MoveGestureDetector moveDetector;
    private boolean moving;

    public MapView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp(context);
    }

    /**
     * The options, style URI included, are ignored, unlike the SDK's MapView, which applies them
     * and loads the given style.
     */
    public MapView(Context context, MapInitOptions options) {
        this(context, (AttributeSet) null);
    }

    private void setUp(Context context) {
        // This detector is handed to move listeners but never fed touches, so its readings don't
        // follow the drag, unlike the SDK.
        moveDetector = new AndroidGesturesManager(context).getMoveGestureDetector();
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Point point = mapboxMap.coordinateForPixel(new ScreenCoordinate(e.getX(), e.getY()));
                for (OnMapClickListener listener : mapboxMap.mapClickListeners) if (listener.onMapClick(point)) break;
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                Point point = mapboxMap.coordinateForPixel(new ScreenCoordinate(e.getX(), e.getY()));
                for (OnMapLongClickListener listener : mapboxMap.mapLongClickListeners) if (listener.onMapLongClick(point)) break;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!getGestures().getScrollEnabled()) return false;
                if (!moving) {
                    moving = true;
                    for (OnMoveListener listener : mapboxMap.moveListeners) listener.onMoveBegin(moveDetector);
                }
                for (OnMoveListener listener : mapboxMap.moveListeners) if (listener.onMove(moveDetector)) return true;
                // Pans by shifting the centre's pixel by the scroll distance, with no fling
                // afterwards, unlike the SDK.
                ScreenCoordinate focus = mapboxMap.pixelForCoordinate(mapboxMap.getCameraState().getCenter());
                Point center = mapboxMap.coordinateForPixel(new ScreenCoordinate(focus.getX() + dx, focus.getY() + dy));
                mapboxMap.setCamera(new CameraOptions.Builder().center(center).build());
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (moving && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            moving = false;
            for (OnMoveListener listener : mapboxMap.moveListeners) listener.onMoveEnd(moveDetector);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mapboxMap.setSize(w, h);
    }

    public MapboxMap getMapboxMap() {
        return mapboxMap;
    }

    public ViewAnnotationManager getViewAnnotationManager() {
        if (viewAnnotationManager == null) viewAnnotationManager = new ViewAnnotationManager(this);
        return viewAnnotationManager;
    }

    /** The plugin stored under the name, made by the supplier the first time it is asked for. */
    @SuppressWarnings("unchecked")
    public <T> T plugin(String name, Supplier<T> supplier) {
        Object plugin = plugins.get(name);
        if (plugin == null) {
            plugin = supplier.get();
            plugins.put(name, plugin);
        }
        return (T) plugin;
    }

    private GesturesPlugin getGestures() {
        return plugin("gestures", GesturesPlugin::new);
    }

    /**
     * Empty, like the next two: there is no renderer to start, stop or trim, unlike the SDK, where
     * these drive the map's rendering.
     */
    public void onStart() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        mapboxMap.mapClickListeners.clear();
        mapboxMap.mapLongClickListeners.clear();
        mapboxMap.moveListeners.clear();
    }
}
