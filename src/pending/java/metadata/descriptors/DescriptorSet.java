/*
 * Extends f_2 and r_2 with getters for a protobuf message, a DescriptorMarker, a type table and a
 * name resolver.
 */
package metadata.descriptors;

import eg.f_2;
import eg.r_2;

public interface DescriptorSet extends f_2, r_2 {

    kotlin.reflect.jvm.internal.impl.protobuf.n_2 getProtoMessage();

    DescriptorMarker getDescriptorMarker();

    wg.g_2 getTypeTable();

    wg.c_2 getNameResolver();
}
