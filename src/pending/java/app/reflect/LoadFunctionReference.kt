/*
 * A function reference of arity 2 whose invoke calls e on its first argument with the second; its
 * owner, name and signature describe it as loadFunction.
 */
package app.reflect

import Ig.x_2
import Qf.p_2
import kotlin.jvm.internal.H_2
import kotlin.jvm.internal.k_2
import kotlin.reflect.jvm.internal.impl.metadata.d_2

class LoadFunctionReference(arity: Int) : k_2(arity), p_2<x_2, d_2, Any?> {
    override fun invoke(p1: x_2, p2: d_2): Any? = p1.e(p2)
    override fun getOwner() = H_2.a.b(x_2::class.java)
    override fun getName() = "loadFunction"
    override fun getSignature() = "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"

    companion object {
        @JvmField
        val instance = LoadFunctionReference(2)
    }
}
