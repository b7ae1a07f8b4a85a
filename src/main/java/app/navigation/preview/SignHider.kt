/*
 * Runs at the end of the shrink animation: it hides the sign icon and clears the owner's animating
 * flag.
 */
package app.navigation.preview

import android.view.View
import app.databinding.ConstraintContentBinding

class SignHider(
    val signView: ConstraintContentBinding,
    val owner: SpeedSignController,
) : () -> Unit {
    override fun invoke() {
        signView.iconImage.visibility = View.GONE
        owner.animating = false
    }
}
