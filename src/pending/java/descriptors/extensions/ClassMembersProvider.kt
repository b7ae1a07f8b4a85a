/*
 * Declares four lookups for a ClassDescriptor: functions by an f_2 name, nested class names,
 * subclasses and supertypes, each returned as a collection. NoMembersProvider answers every lookup
 * with an empty list, so callers get empty collections rather than null.
 */
package descriptors.extensions

import descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.b_2
import kotlin.reflect.jvm.internal.impl.descriptors.g_2
import kotlin.reflect.jvm.internal.impl.name.f_2
import com.squareup.picasso.C_2

interface ClassMembersProvider {
    fun getFunctions(name: f_2, classDescriptor: ClassDescriptor): Collection<g_2>
    fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<f_2>
    fun getSubclasses(classDescriptor: ClassDescriptor): Collection<b_2>
    fun getSupertypes(classDescriptor: ClassDescriptor): Collection<C_2>

    /**
     * A stateless singleton whose four overrides all ignore their arguments.
     */
    object NoMembersProvider : ClassMembersProvider {
        override fun getFunctions(
            name: f_2,
            classDescriptor: ClassDescriptor,
        ): Collection<g_2> = emptyList()

        override fun getNestedClassNames(
            classDescriptor: ClassDescriptor,
        ): Collection<f_2> = emptyList()

        override fun getSubclasses(
            classDescriptor: ClassDescriptor,
        ): Collection<b_2> = emptyList()

        override fun getSupertypes(
            classDescriptor: ClassDescriptor,
        ): Collection<C_2> = emptyList()
    }
}
