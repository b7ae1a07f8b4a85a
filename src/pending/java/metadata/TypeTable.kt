/*
 * Builds an indexable list of types from a table. When the table's lowest flag bit is set, each
 * type from index firstNullable onward is replaced by a rebuilt copy with extra flags set; earlier
 * types are kept as they are.
 */
package metadata

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.j_2
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException

class TypeTable(typeTable: j_2) {

    val types: List<ProtoBuf.Type>

    init {
        var originalTypes = typeTable.c
        if ((typeTable.b and 1) == 1) {
            val firstNullable = typeTable.d
            // For example, firstNullable = 2 over four types rebuilds indices 2 and 3 only.
            originalTypes = originalTypes.mapIndexed { i, type ->
                if (i >= firstNullable) {
                    type.run {
                        val nullableType = ProtoBuf.Type.t(this).apply {
                            d = d or 2
                            f = true
                        }.l()
                        if (!nullableType.e()) {
                            // Thrown from init, so one failed copy means no TypeTable is created.
                            throw UninitializedMessageException()
                        }
                        nullableType
                    }
                } else type
            }
        }
        types = originalTypes
    }

    fun getType(index: Int): ProtoBuf.Type = types[index]
}
