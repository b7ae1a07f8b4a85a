package app.mapping

abstract class EntityMapper {
    abstract fun convert(entity: Any): Any

    fun mapAll(entities: Collection<Any>): List<Any?> {
        return entities.mapNotNull(::mapNullable)
    }

    /**
     * A null collection gives null, not an empty list.
     */
    fun mapAllNullable(entities: Collection<Any>?): List<Any?>? {
        return entities?.mapNotNull(::mapNullable)
    }

    /**
     * A null entity gives null without calling convert.
     */
    fun mapNullable(entity: Any?): Any? = entity?.let { convert(it) }
}
