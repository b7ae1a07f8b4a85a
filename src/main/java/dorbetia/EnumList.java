/*
 * A List limited to one enum type that also carries Kotlin's KMappedMarker interface.
 */
package dorbetia;

import java.util.List;

public interface EnumList<E extends Enum<E>> extends List<E>, kotlin.jvm.internal.markers.KMappedMarker {
}
