/*
 * Subclasses supply convert; the list helpers run it on each element and drop null entries, so the
 * output can be shorter than the input.
 */
package app.mapping

abstract class EntityMapper<E, B> {
    abstract fun convert(entity: E): B

    fun mapAll(entities: Collection<E>): List<B> {
        return entities.mapNotNull(::mapNullable)
    }

    fun mapAllNullable(entities: Collection<E>?): List<B>? {
        return entities?.mapNotNull(::mapNullable)
    }

    fun mapNullable(entity: E?): B? = entity?.let { convert(it) }
}
