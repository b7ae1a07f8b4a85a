package app.jalbetix.model

import androidx.lifecycle.ViewModel
import app.views.SectionData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import locate.RenvaTix

/**
 * The numbers of a national address as the QARS menu section shows them: the building number
 * large, with zone, street and unit beneath it.
 */
class QarsViewModel(address: RenvaTix) : ViewModel(), SectionData {
    val state: StateFlow<QarsState?> = MutableStateFlow(QarsState(address))
}

/** A missing unit shows as an empty cell. */
class QarsState(address: RenvaTix) {
    val headlineValue = address.building.toString()
    val leftValue = address.zone.toString()
    val middleValue = address.street.toString()
    val rightValue = address.unit?.toString().orEmpty()
}
