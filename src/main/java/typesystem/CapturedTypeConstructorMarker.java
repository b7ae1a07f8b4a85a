package typesystem;

/**
 * Marker interface for captured type constructors.
 */
public interface CapturedTypeConstructorMarker extends TypeConstructorMarker {
}
