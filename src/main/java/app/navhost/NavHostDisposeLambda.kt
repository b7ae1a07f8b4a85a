/*
 * Serves as a DisposableEffect body that hands the lifecycle owner to the NavHostController each
 * time the effect enters, with an empty dispose callback.
 */
package app.navhost

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController

class NavHostDisposeLambda(
    private val navController: NavHostController,
    private val lifecycleOwner: LifecycleOwner
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        navController.setLifecycleOwner(lifecycleOwner)
        // Nothing to release on dispose
        return scope.onDispose { }
    }
}
