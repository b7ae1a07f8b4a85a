package typesystem;

/**
 * Marker interface for Kotlin type base.
 */
public interface KotlinTypeMarkerBase extends TypeMarker {
}
