/*
 * Seeks the shared transition state to the current back-gesture progress, aiming at the entry just
 * below the top.
 */
package app.navhost

import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.CoroutineScope

val backStackTransitionCoroutine: suspend CoroutineScope.(
    transitionState: SeekableTransitionState<NavBackStackEntry>,
    navBackStack: State<List<NavBackStackEntry>>,
    progress: MutableFloatState,
) -> Unit = { transitionState, navBackStack, progress ->
    val previousEntry = navBackStack.value[navBackStack.value.size - 2]
    transitionState.seekTo(progress.floatValue, previousEntry)
}
