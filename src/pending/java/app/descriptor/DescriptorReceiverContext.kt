/*
 * A named receiver context tied to an optional descriptor. It forwards the type and the optional
 * category to ReceiverContext, and toString shows only the descriptor.
 */
package app.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.a_2
import kotlin.reflect.jvm.internal.impl.name.f_2
import com.squareup.picasso.C_2

class DescriptorReceiverContext( val descriptor : a_2?,
                                 receiverType : C_2,
                                 	override val name : f_2?,
                                 category : ReceiverValue?) : ReceiverContext(receiverType,category), NamedReceiver {
	override fun toString() = "Cxt { $descriptor }"
}
