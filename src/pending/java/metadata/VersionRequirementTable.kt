package metadata

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.l

class VersionRequirementTable(val requirements: List<ProtoBuf.VersionRequirement>) {

    companion object {
        val EMPTY = VersionRequirementTable(emptyList())
    }

    object VersionRequirementTableFactory {

        /**
         * All empty tables share the EMPTY instance instead of a new one.
         */
        fun create(table: l): VersionRequirementTable =
            if (table.b.size == 0) {
                EMPTY
            } else VersionRequirementTable(table.b)
    }
}
