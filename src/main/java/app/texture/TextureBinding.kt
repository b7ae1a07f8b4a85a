package app.texture

/**
 * A GL texture: the texture unit it is bound on, its target (e.g. GL_TEXTURE_2D or the external
 * OES target) and its name; size, format and type are set only for textures whose storage the app
 * allocates.
 */
class TextureBinding @JvmOverloads constructor(
    val unit: Int,
    val target: Int,
    val id: Int,
    val width: Int? = null,
    val height: Int? = null,
    val format: Int? = null,
    val type: Int? = null,
)
