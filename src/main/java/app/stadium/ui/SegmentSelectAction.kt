/*
 * A click handler that stores its option in the shared selection state first and then reports that
 * stored value to onSelected.
 */
package app.stadium.ui

import androidx.compose.runtime.MutableState
import com.example.bottommenu.stadiummenus.viewmodels.ParkingRecommendedType

internal class SegmentSelectAction(
    private val type: ParkingRecommendedType,
    private val onSelected: (ParkingRecommendedType) -> Unit,
    private val selectedState: MutableState<ParkingRecommendedType>
) : () -> Unit {
    override fun invoke() {
        selectedState.value = type
        onSelected(selectedState.value)
    }
}
