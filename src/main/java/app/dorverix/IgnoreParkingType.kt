package app.dorverix

import com.example.bottommenu.stadiummenus.viewmodels.ParkingRecommendedType

/**
 * One shared instance, so every caller gets the same no-op.
 */
object IgnoreParkingType : (ParkingRecommendedType) -> Unit {

    // The selected type is not used here
    override fun invoke(it: ParkingRecommendedType) {
    }
}
