/*
 * Runs a predictive back gesture over a Compose back stack: it prepares the top two entries for a
 * transition, copies each back event's progress into shared state, then pops the top entry when
 * the flow completes or only clears isPopping when it is cancelled.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.navhost

import androidx.activity.BackEventCompat
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.CancellationException

val backStackPopCoroutine: suspend Flow<BackEventCompat>.(
    progress: MutableFloatState,
    isPopping: MutableState<Boolean>,
    navController: ComposeNavigator,
    navBackStack: State<List<NavBackStackEntry>>,
) -> Unit =
    { progress, isPopping, navController, navBackStack ->
        var currentEntry: NavBackStackEntry? = null
        if (navBackStack.value.size > 1) {
            progress.floatValue = 0f
            // Prepare the current and the previous entry for the back transition
            currentEntry = navBackStack.value.lastOrNull()!!
            navController.state.prepareForTransition(currentEntry)
            // For a stack [A, B], currentEntry is B and this is A, the entry the gesture reveals.
            val previousEntry = navBackStack.value[navBackStack.value.size - 2]
            navController.state.prepareForTransition(previousEntry)
        }

        try {
            // Ends normally only once the gesture is committed; size is rechecked on each event
            // since the stack may change meanwhile.
            this.collect { backEvent ->
                if (navBackStack.value.size > 1) {
                    isPopping.value = true
                    progress.floatValue = backEvent.progress
                }
            }
            // The back gesture was completed
            if (navBackStack.value.size > 1) {
                isPopping.value = false
                // Pops currentEntry and everything above it without saving their state.
                navController.popBackStack(currentEntry!!, false)
            }
        } catch (e: CancellationException) {
            // The back gesture was cancelled
            if (navBackStack.value.size > 1) {
                isPopping.value = false
            }
        }
    }
