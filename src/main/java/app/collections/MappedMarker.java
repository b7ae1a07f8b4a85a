package app.collections;

/**
 * Marks a Java collection type as a read-only Kotlin collection (the standard library's marker).
 */
public interface MappedMarker extends kotlin.jvm.internal.markers.KMappedMarker {
}
