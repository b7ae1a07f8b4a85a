package filters

import kotlin.reflect.jvm.internal.impl.load.java.BuiltinSpecialProperties
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * Built-in properties whose JVM getters have special names (e.g. Collection.size -> size()).
 */
object MemberFilters {
    /** Their short names. */
    val shortNames: Set<Name> = BuiltinSpecialProperties.INSTANCE.getSPECIAL_SHORT_NAMES()

    /** Their fully qualified names. */
    val qualifiedNames: Set<FqName> = BuiltinSpecialProperties.INSTANCE.getSPECIAL_FQ_NAMES()
}
