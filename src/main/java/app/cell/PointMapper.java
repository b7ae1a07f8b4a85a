/*
 * Declares conversions from an indexed rectangle to a result, and between points.
 */
package app.cell;

import android.graphics.PointF;
import android.graphics.RectF;

public interface PointMapper<T> {
    T map(RectF rect, int index);

    PointF mapPoint(PointF pointF);
}
