/*
 * Runs one of four actions picked by kind, casting target to the type that action needs, so a
 * target of the wrong type throws ClassCastException. Kinds 0 and 1 dismiss a dialog held by a
 * DialogState or by the search activity, and 2 rebuilds a scrollable node's fling decay; these
 * return Unit. Any other kind returns a new LazyListIntervalContent wrapping a State's value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.address.util

import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec
import androidx.compose.animation.core.generateDecayAnimationSpec
import androidx.compose.foundation.gestures.DefaultFlingBehavior
import androidx.compose.foundation.gestures.ScrollableNode
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalDensity
import com.zendanex.itraffic.renvatix.view.activities.RenvaTixSearchActivity

class DialogDismissLambda(val kind: Int, val target: Any) : Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> { dismissDialog(); Unit }
            1 -> { dismissSearchDialog(); Unit }
            2 -> { updateNodeSpec(); Unit }
            else -> { createFromState() }
        }
    }

    private fun createFromState(): Any {
        val state = target as State<*>
        return LazyListIntervalContent(state.value as LazyListScope.() -> Unit)
    }

    private fun updateNodeSpec() {
        val node = target as ScrollableNode
        val local = LocalDensity
        // The decay spec is built from the density the node currently reads, then assigned into
        // the node's default fling behaviour.
        val localValue = node.currentValueOf(local)
        val spec = SplineBasedFloatDecayAnimationSpec(localValue)
        val value = spec.generateDecayAnimationSpec<Float>()
        // The node keeps its default fling behaviour in a private field.
        val field = ScrollableNode::class.java.getDeclaredField("defaultFlingBehavior").apply { isAccessible = true }
        (field.get(node) as DefaultFlingBehavior).flingDecay = value
    }

    private fun dismissSearchDialog() {
        (target as RenvaTixSearchActivity).dialog?.dismiss()
    }

    private fun dismissDialog() {
        (target as DialogState).dialog?.dismiss()
    }
}
