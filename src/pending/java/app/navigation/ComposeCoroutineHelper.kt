package app.navigation

import androidx.car.app.T_2
import androidx.compose.ui.node.g_2
import continuations.ContinuationImpl
import continuations.InterceptingContinuation
import coroutines.Continuation
import coroutines.EmptyContext
import coroutines.Interceptor
import functions.Function2
import kotlin.reflect.jvm.internal.impl.name.b_2
import layout.NodePolicy
import modifier.ComposedModifierHelper
import modifier.Modifier
import nodes.NodeUpdater
import runtime.Composer
import runtime.NodeApplier
import units.TextUnitFactory
import util.LocationMapper
import wrappers.ContextStarter
import wrappers.ContextWrapper
import wrappers.EmptyContextStarter
import wrappers.EmptyContextWrapper

open class ComposeCoroutineHelper {
    companion object {

        // Starts a node, sets its policy, locals and modifier, and refreshes the key hash when it changed.
        @JvmStatic
        fun emitLayoutNode(composer: Composer, modifier: Modifier) {
            val measurePolicy = NodePolicy
            val keyHash = composer.keyHash
            val materialized = ComposedModifierHelper.materialize(composer, modifier)
            val localMap = composer.localMap
            val factory = g_2.a_2.b_4
            // Emitting a node needs a NodeApplier; any other applier goes to the invalid-applier
            // path before a node starts.
            if (composer.applier !is NodeApplier) {
                LocationMapper.throwInvalidApplier()
            }
            composer.startNode()
            // While inserting, a new node is built from the factory; on recomposition the existing
            // node is reused.
            if (composer.inserting) {
                composer.emitNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(g_2.a_2.e, composer, measurePolicy)
            NodeUpdater.set(g_2.a_2.d_4, composer, localMap)
            NodeUpdater.set(g_2.a_2.c_4, composer, materialized)
            val setKeyHash = g_2.a_2.f
            // The key hash is written on insert or when the remembered value differs, so unchanged
            // nodes skip the write.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                T_2.b(keyHash, composer, keyHash, setKeyHash)
            }
            composer.endNode()
        }

        /**
         * Must be assigned before its first read, or access throws
         * UninitializedPropertyAccessException.
         */
        lateinit var sharedProvider: TextUnitFactory


        // Uses the block's own create() when it is a continuation implementation, otherwise wraps it.
        @JvmStatic
        fun <R, T> Function2<R, Continuation<T>, Any?>.createCoroutine(receiver: R, completion: Continuation<T>): Continuation<Unit> =
            if (this is ContinuationImpl)
                create(completion, receiver)
            else {
                val context = completion.context
                // With an EmptyContext, a starter that carries no context is used.
                if (context === EmptyContext)
                    EmptyContextStarter(this, receiver, completion)
                else
                    ContextStarter(completion, context, this, receiver)
            }

        // Caches the intercepted continuation on first use.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> Continuation<T>.intercepted(): Continuation<T> {
            // Only an InterceptingContinuation is intercepted; any other continuation is returned
            // unchanged.
            val continuation = this as? InterceptingContinuation ?: return this
            var intercepted = continuation.intercepted
            if (intercepted == null) {
                val interceptor = continuation.context.get(Interceptor.Key)
                // With no Interceptor in the context, the continuation itself is cached, so the
                // lookup never repeats.
                intercepted = if (interceptor != null) interceptor.intercept(continuation) else continuation
                continuation.intercepted = intercepted
            }
            return intercepted as Continuation<T>
        }

        // Invokes the block directly with a wrapper around the completion.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <R, T> Function2<R, Continuation<T>, Any?>.callUndispatched(receiver: R, completion: Continuation<T>): Any? {
            val context = completion.context
            val wrapper: ContinuationImpl =
                if (context === EmptyContext) EmptyContextWrapper(completion) else ContextWrapper(completion, context)
            // Runs the block on the current thread with no dispatch and returns its result
            // unchanged.
            return invoke(receiver, wrapper as Continuation<T>)
        }
    }
    @Suppress("UNCHECKED_CAST")

    /**
     * The base class ignores the name; subclasses override this to react.
     */
    open fun onNameReceived(name: b_2) {
        // Do Nothing
    }
}
