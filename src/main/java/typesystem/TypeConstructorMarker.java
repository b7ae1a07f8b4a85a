package typesystem;

/**
 * A type constructor in the type system: reflection's TypeConstructorMarker.
 */
public interface TypeConstructorMarker extends kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker {
}
