/*
 * Holds one lower-sheet map item: id, name, optional image resource id and image URL, and a new
 * flag.
 */
package app.map.items

data class MainMapLowerSheetItem(
    val id: Int,
    val name: String,
    val imageId: Int?,
    val imageUrl: String?,
    val new: Boolean
)
