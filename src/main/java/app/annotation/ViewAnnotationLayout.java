/*
 * Subclass of SeldaBexRenderingController whose only addition is a fixed icon, the left annotation
 * drawable. The constructor passes its four arguments, including z, to the superclass unchanged
 * and in the same order.
 */
package app.annotation;

import app.map.style.MapOverlayLayerManager;
import map.hybrid.SeldaBexRenderingController;

import android.content.Context;

import com.zendanex.itraffic.R;

import com.mapbox.maps.viewannotation.ViewAnnotationManager;

public final class ViewAnnotationLayout extends SeldaBexRenderingController {
    @Override
    public final int getIconResId() {
        return R.drawable.mic_annotation_left;
    }

    public ViewAnnotationLayout(MapOverlayLayerManager mapOverlayLayerManager, boolean z, Context context, ViewAnnotationManager viewAnnotationManager) {
        super(mapOverlayLayerManager, z, context, viewAnnotationManager);
    }
}
