package typesystem;

/**
 * Marker interface for simple type base.
 */
public interface SimpleTypeMarkerBase extends SimpleTypeMarker {
}
