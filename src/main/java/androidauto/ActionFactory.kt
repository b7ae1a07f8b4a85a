package androidauto

import androidx.car.app.model.CarIcon
import androidx.car.app.model.constraints.CarIconConstraints
import androidx.core.graphics.drawable.IconCompat

/** Builds the car icons of the screens' actions, checked against the host's icon rules. */
object ActionFactory {
    /**
     * The icon is first checked as supported, then the built CarIcon as a whole; either check
     * throws IllegalArgumentException for an icon the rules reject.
     */
    @JvmStatic
    fun createCarIcon(constraints: CarIconConstraints, supportedIcon: IconCompat, icon: IconCompat): CarIcon {
        constraints.checkSupportedIcon(supportedIcon)
        return CarIcon.Builder(icon).build().also { constraints.validateOrThrow(it) }
    }
}
