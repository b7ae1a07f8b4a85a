package typesystem;

/**
 * A simple (non-flexible) type in the type system: reflection's SimpleTypeMarker.
 */
public interface SimpleTypeMarker extends kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker {
}
