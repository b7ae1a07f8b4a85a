/*
 * Value type for a map search category, with optional image URL and image resource id.
 */
package app.map.items

data class MapSearchCategory(val id: Int,
                             val name: String,
                             val imageUrl: String?,
                             val imageId: Int?
)
