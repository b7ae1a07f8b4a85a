/*
 * Fallback choices for the personalization wizard: no interests, no matches, and two
 * transportation options, car and public transport, each with a label, an icon and a mode.
 */
package app.personalization.defaults

import app.personalization.Interest
import app.personalization.Match
import app.personalization.TransportationModeOption
import com.zendanex.itraffic.R
import com.zendanex.itraffic.personalization.data.TransportationMode

/**
 * What the wizard offers when the server configuration has not been loaded.
 */
object PersonalizationDefaults {
    @JvmField
    val INTERESTS: List<Interest> = emptyList()

    @JvmField
    val MATCHES: List<Match> = emptyList()

    @JvmField
    val TRANSPORTATION_OPTIONS: List<TransportationModeOption> = listOf(
        TransportationModeOption(1, R.string.transportation_mode_car, R.drawable.ic_transportation_car, TransportationMode.CAR),
        TransportationModeOption(
            2, R.string.transportation_mode_public, R.drawable.ic_transportation_public,
            TransportationMode.PUBLIC_TRANSPORTATION
        )
    )
}
