/*
 * Describes a serializable set of anchor choices: top, center, bottom, or an offset given as an x
 * and y pair. The three fixed anchors carry no data, so callers tell them apart by type alone.
 */
package app.map.model;

import java.io.Serializable;

public abstract class AnchorPosition implements Serializable {
    public static final class TopAnchor extends  AnchorPosition  {}
    public static final class CenterAnchor extends  AnchorPosition {}
    public static final class BottomAnchor extends AnchorPosition {}

    public static final class OffsetAnchor extends AnchorPosition {
        public final float offsetX;
        public final float offsetY;

        public OffsetAnchor(float offsetX , float offsetY) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }
    }
}
