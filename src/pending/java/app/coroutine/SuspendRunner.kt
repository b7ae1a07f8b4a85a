package app.coroutine

import androidx.compose.ui.node.k0_2
import kotlinx.coroutines.CoroutineScope

class SuspendRunner {
    // Never returns normally; the node runner only ends by throwing
    suspend fun runSuspendBlock(node: k0_2, block: suspend CoroutineScope.() -> Unit): Nothing {
        // The lambda passes its CoroutineScope receiver through, so block runs as an extension on
        // that scope.
        runOnNode(node, null) { block() }
    }
}
