/*
 * Pairs a rectangle with an integer index and orders such pairs by descending index. It can also
 * grow any rectangle so that it covers a given point.
 */
package app.cell;

import android.graphics.PointF;
import android.graphics.RectF;

public final class IndexedRect implements Comparable {

    public final RectF rect;
    public final int index;

    public IndexedRect(RectF rect, int index) {
        this.rect = rect;
        this.index = index;
    }

    /**
     * Widens each edge only where the point lies outside the rectangle, so a point already inside
     * leaves it unchanged.
     */
    public static void expandRect(RectF rectF, PointF pointF) {
        rectF.left = Math.min(rectF.left, pointF.x);
        rectF.top = Math.min(rectF.top, pointF.y);
        rectF.right = Math.max(rectF.right, pointF.x);
        rectF.bottom = Math.max(rectF.bottom, pointF.y);
    }

    @Override
    public final int compareTo(Object obj) {
        IndexedRect indexedRect = (IndexedRect) obj;
        // Negating the ascending result puts higher indexes first: indexes 5 and 2 give -(1), so 5
        // sorts before 2.
        return -Integer.valueOf(this.index).compareTo(Integer.valueOf(indexedRect.index));
    }
}
