/*
 * Pairs one attribute's original name with the name used now.
 */
package app.mapstyle

data class MapStyleConfigAttribute(
    val originalAttributeName: String,
    val currentAttributeName: String
)
