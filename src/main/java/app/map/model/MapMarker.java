/*
 * Makes a MapLine with an empty point list and zero for its three numeric arguments, holding a
 * ChangedRoad as its anchor.
 */
package app.map.model;

public final class MapMarker extends MapLine {
    public final ChangedRoad anchor;

    public MapMarker(int id, ChangedRoad anchor) {
        super(id, java.util.Collections.emptyList(), 0, 0, 0);
        this.anchor = anchor;
    }
}
