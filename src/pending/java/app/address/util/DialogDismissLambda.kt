package app.address.util

import H.e0_2
import I.A_2
import J0.B0_2
import P.j_2
import a1.b_2
import androidx.compose.foundation.gestures.l
import androidx.compose.runtime.State
import androidx.compose.ui.node.i_2
import com.zendanex.itraffic.renvatix.view.activities.RenvaTixSearchActivity

/**
 * Kinds 0–2 run a side effect and return Unit; any other kind builds a j_2. The target must have
 * the type its kind casts to, or a ClassCastException is thrown.
 */
class DialogDismissLambda(val kind: Int, val target: Any) : Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> { dismissDialog(); Unit }
            1 -> { dismissSearchDialog(); Unit }
            2 -> { updateNodeSpec(); Unit }
            else -> { createFromState() }
        }
    }

    private fun createFromState(): j_2 {
        val state = target as State<*>
        return j_2(state.value as Function1<Any, j_2>)
    }

    private fun updateNodeSpec() {
        val node = target as l
        val local = B0_2.f_4
        val localValue = i_2.a(node, local) as b_2
        val spec = e0_2(localValue)
        val value = A_2<Float>(spec)
        node.V.a = value
    }

    private fun dismissSearchDialog() {
        (target as RenvaTixSearchActivity).dialog?.dismiss()
    }

    private fun dismissDialog() {
        (target as DialogState).dialog?.dismiss()
    }
}
