/*
 * Suspends until cancelled, watching an enter/exit transition and setting shouldDispose only while
 * it both sits at and targets PostExit and the predicate agrees.
 */
package math

import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

// Keeps shouldDispose in sync once the transition has settled in PostExit.
suspend fun ExitDisposeCoroutine(
    shouldDispose: MutableState<Boolean>,
    transitionState: Transition<EnterExitState>,
    predicateState: State<(EnterExitState, EnterExitState) -> Boolean>
) {
    // snapshotFlow re-runs this block when the transition states change and emits only when the
    // Boolean differs from the previous value.
    snapshotFlow {
        transitionState.currentState == EnterExitState.PostExit
                && transitionState.targetState == EnterExitState.PostExit
    }.collect { done ->
        shouldDispose.value = if (done) {
            predicateState.value.invoke(transitionState.currentState, transitionState.targetState)
        } else {
            false
        }
    }
}
