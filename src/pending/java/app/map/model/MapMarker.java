package app.map.model;

import kotlin.collections.x_2;

/**
 * Only the id and the anchor road vary. The other base-class arguments are always fixed.
 */
public final class MapMarker extends MapLine {
    public final ChangedRoad anchor;

    public MapMarker(int id, ChangedRoad anchor) {
        super(id, x_2.a, 0, 0, 0);
        this.anchor = anchor;
    }
}
