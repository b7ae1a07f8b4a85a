/*
 * Abstract base that hands both descriptors of an override merge to onConflict and passes the
 * overridden collection straight to the member. Subclasses supply the visiting, key lookup and
 * byte-writing methods.
 */
package ui.invalidation

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor

abstract class DescriptorVisitor : com.google.common.hash.i_2 {
    constructor()

    open fun mergeOverride(first: CallableMemberDescriptor?, second: CallableMemberDescriptor) {
        onConflict(first, second)
    }

    open fun setOverridden(member: CallableMemberDescriptor, overridden: Collection<CallableMemberDescriptor>) {
        member.y0(overridden)
    }

    abstract fun visitDeclaration(descriptor: CallableMemberDescriptor?)

    abstract fun onConflict(first: CallableMemberDescriptor?, second: CallableMemberDescriptor?)

    abstract fun contains(key: LocalKey<*>): Boolean

    abstract fun get(key: LocalKey<*>): Any?

    abstract fun putChar(c: Char): DescriptorVisitor

    abstract fun putBytes(offset: Int, length: Int, bytes: ByteArray)

    /**
     * The Int argument is ignored.
     */
    constructor(ignored: Int)
}
