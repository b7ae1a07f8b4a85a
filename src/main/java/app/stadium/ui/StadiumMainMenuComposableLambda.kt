/*
 * Packages a ParkingTypeSections call as a (Composer, Int) -> Unit object that holds the view
 * model, recommended type, callback and changed flags, so it can be invoked later with a Composer.
 * The suppression lets the file call Compose's non-public updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.stadium.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.example.bottommenu.stadiummenus.viewmodels.ParkingRecommendedType
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuViewModel

/**
 * invoke ignores its own changed argument, so only the stored changedFlags, with bit 1 set, are
 * passed on.
 */
internal class StadiumMainMenuComposableLambda(
    private val viewModel: StadiumMainMenuViewModel,
    private val recommendedType: ParkingRecommendedType,
    private val onAction: MenuActionCallback,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    // Re-runs the sections on recomposition, forcing the first flag bit on.
    override fun invoke(composer: Composer, changed: Int) = ParkingTypeSections(
        viewModel = viewModel,
        parkingRecommendedType = recommendedType,
        onAction = onAction,
        composer = composer,
        changedUseFlags = updateChangedFlags(changedFlags or 1),
    )
}
