package typesystem;

/**
 * Interface for type equality checking.
 */
public interface TypeEqualityChecker {
    /**
     * Compares type constructors only, not full types with their arguments.
     */
    boolean isEqualTypes(TypeConstructorMarker first, TypeConstructorMarker second);
}
