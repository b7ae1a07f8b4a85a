package typesystem;

/**
 * A Kotlin type in the type system: reflection's KotlinTypeMarker.
 */
public interface TypeMarker extends kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker {
}
