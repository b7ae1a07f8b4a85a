package typesystem;

/**
 * Marker interface for flexible type constructors.
 */
public interface FlexibleTypeConstructorMarker extends TypeConstructorMarker {
}
