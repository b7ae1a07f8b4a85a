/*
 * Runs between the shrink and the grow of an image swap. It sets the image for the current limit
 * and stores its id in the tag, and changes nothing when the limit has no image.
 */
package app.navigation.preview

class SignImageUpdater(
    val owner: SpeedSignController,
) : () -> Unit {
    override fun invoke() {
        val views = owner.binding
        if (views != null) {
            val signRes = owner.getSignImageRes()
            if (signRes != null) {
                views.iconImage.setImageResource(signRes)
                views.iconImage.tag = signRes
            }
        }
    }
}
