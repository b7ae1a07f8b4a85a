/*
 * Function object that draws StadiumMenuComposables.TransportItem from six of its stored values
 * and the composer it receives. The file-level suppression lets it call the runtime's non-public
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.stadium.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuModel

internal class TransportMenuLambda(
    private val title: String,
    private val subtitle: String,
    private val iconContentDescription: String,
    private val type: StadiumMainMenuModel.TransportType,
    private val availability: StadiumMainMenuModel.Availability,
    private val availToggle: String,
    private val iconDesc: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // The changedFlags argument is not used. Instead, iconDesc with its lowest bit set is run
        // through updateChangedFlags and passed as the flags.
        StadiumMenuComposables.TransportItem(
            title,
            subtitle,
            iconContentDescription,
            type,
            availability,
            availToggle,
            composer,
            updateChangedFlags(iconDesc or 1)
        )
    }
}
