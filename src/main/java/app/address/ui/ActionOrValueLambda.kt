package app.address.ui

import androidx.compose.runtime.State

class ActionOrValueLambda(
    private val kind: Int,
    private val source: Any,
) : () -> Any {
    // Kind 0 runs the wrapped action; any other kind reads the current value of the wrapped state.
    override fun invoke(): Any = when (this.kind) {
        // The unchecked cast throws if source doesn't match kind. A null state value throws too.
        0 -> (this.source as () -> Unit).invoke()
        else -> (this.source as State<*>).value!!
    }
}
