/*
 * Combines Kotlin's CallableMemberDescriptor with DescriptorSet and adds no members of its own.
 */
package metadata.descriptors;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

public interface CallableDescriptorSet extends CallableMemberDescriptor, DescriptorSet {

}
