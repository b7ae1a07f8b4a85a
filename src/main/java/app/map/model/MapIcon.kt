/*
 * Describes a map icon taken from one image source (a drawable resource, an image URL with an
 * optional colour resource, or a bitmap) plus its anchor. Each constructor nulls the sources it
 * does not use.
 */
package app.map.model

import android.graphics.Bitmap

class MapIcon : java.io.Serializable {
    val id: String
    constructor(id: String, resourceId: Int, style: AnchorPosition) {
        this.id = id
        this.resourceId = resourceId
        this.style = style
        colorRes = null
        imageUrl = null
        bitmap = null
    }

    /**
     * The resourceId argument here is stored in colorRes, and resourceId stays null.
     */
    constructor(id: String, resourceId: Int?, imageURL: String, style: AnchorPosition) {
        this.id = id
        this.imageUrl = imageURL
        this.style = style
        colorRes = resourceId
        this.resourceId = null
        bitmap = null
    }

    constructor(id: String, bitmap: Bitmap?, style: AnchorPosition.BottomAnchor) {
        this.id = id
        this.bitmap = bitmap
        this.style = style
        colorRes = null
        resourceId = null
        imageUrl = null
    }

    val resourceId: Int?
    val imageUrl: String?
    val style: AnchorPosition
    val colorRes: Int?
    var bitmap: Bitmap?

    override fun equals(other: Any?): Boolean {
        // Identity rests on id alone, so icons with the same id but different images are equal and
        // hash alike.
        if (this === other) return true
        if (other !is MapIcon) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
