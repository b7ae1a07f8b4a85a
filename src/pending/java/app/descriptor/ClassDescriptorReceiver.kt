/*
 * A receiver value backed by a class descriptor. Its type is the descriptor's default type.
 * Equality and hashCode both depend only on the descriptor, so two receivers for the same
 * descriptor are equal.
 */
package app.descriptor

import descriptors.ClassDescriptor
import com.squareup.picasso.C_2

class ClassDescriptorReceiver(val classDescriptor: ClassDescriptor) : ReceiverValue, ReceiverTypeSource {

    /**
     * Holds the same reference as classDescriptor.
     */
    val originalDescriptor: ClassDescriptor = classDescriptor

    override fun type(): C_2 = classDescriptor.defaultType

    override fun equals(other: Any?): Boolean = classDescriptor == (other as? ClassDescriptorReceiver)?.classDescriptor

    override fun hashCode(): Int = classDescriptor.hashCode()

    override fun descriptor() = classDescriptor

    override fun toString() = "Class{${this.classDescriptor.defaultType}}"

}
