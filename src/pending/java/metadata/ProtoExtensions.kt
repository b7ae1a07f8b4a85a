/*
 * Adds lookups to extendable protobuf messages that return null instead of failing: one for a
 * single extension value, one for an element of a repeated extension.
 */
package metadata

import kotlin.reflect.jvm.internal.impl.protobuf.g_2.d_2
import kotlin.reflect.jvm.internal.impl.protobuf.g_2.f_2

fun <MessageType : d_2<MessageType>, Type> d_2<MessageType>.getExtensionOrNull(
    extension: f_2<MessageType, Type>
): Type? =
    if (m(extension)) l(extension) else null

// Element at index of a repeated extension, or null when index is past its last element.
fun <MessageType : d_2<MessageType>, Element> d_2<MessageType>.getRepeatedExtension(
    extension: f_2<MessageType, List<Element>>,
    index: Int
): Element? {
    q(extension)
    val extensions = a_5
    val descriptor = extension.d
    // A descriptor rejected by h() throws IllegalArgumentException before any index check.
    if (!descriptor.h()) {
        throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
    }
    val current = extensions.e(descriptor)
    // No stored value counts as zero elements, so every non-negative index then returns null. A
    // negative index passes this check and reaches the list access, which throws.
    val count = if (current == null) 0 else (current as List<*>).size
    if (index >= count) {
        return null
    }
    q(extension)
    if (!descriptor.h()) {
        throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
    }
    val values = extensions.e(descriptor) ?: throw IndexOutOfBoundsException()
    @Suppress("UNCHECKED_CAST")
    return extension.a((values as List<*>)[index]) as Element
}
