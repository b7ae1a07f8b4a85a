/*
 * Wraps a list of version requirements; the factory returns the shared EMPTY instance for a table
 * with no requirements and a new wrapper otherwise.
 */
package metadata

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

class VersionRequirementTable(val requirements: List<ProtoBuf.VersionRequirement>) {

    companion object {
        val EMPTY = VersionRequirementTable(emptyList())
    }

    object VersionRequirementTableFactory {

        fun create(table: ProtoBuf.VersionRequirementTable): VersionRequirementTable =
            if (table.requirementCount == 0) {
                EMPTY
            } else VersionRequirementTable(table.requirementList)
    }
}
