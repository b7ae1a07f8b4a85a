/*
 * Passes each image URL string unchanged to the wrapped callback.
 */
package app.stadium.menu

class ImageUrlCallbackForwarder(
    private val imageUrlCallback: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(imageUrl: String) {
        imageUrlCallback(imageUrl)
    }
}
