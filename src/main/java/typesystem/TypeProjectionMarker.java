package typesystem;

/**
 * A type argument (projection) in the type system: reflection's TypeArgumentMarker.
 */
public interface TypeProjectionMarker extends kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker {
}
