/*
 * A named receiver context for a class. It passes the given type and a null category to
 * ReceiverContext, and toString shows the type and descriptor.
 */
package app.descriptor

import descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.f_2
import com.squareup.picasso.C_2

class ClassReceiverContext(val classDescriptor: ClassDescriptor,
                           receiverType : C_2,
                           override val name: f_2?): ReceiverContext(receiverType,null), NamedReceiver {

    override fun toString() = "${type()}: Ctx { $classDescriptor }"
}
