package typesystem;

/**
 * A list of type arguments in the type system: reflection's TypeArgumentListMarker.
 */
public interface TypeArgumentListMarker extends kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentListMarker {
}
