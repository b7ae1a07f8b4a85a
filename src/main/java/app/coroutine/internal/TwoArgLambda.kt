/*
 * Base for two-argument coroutine lambdas built on RestrictedContinuationBase: arity is always 2,
 * and toString renders through Reflection when there is no completion, otherwise defers to the
 * superclass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine.internal

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class TwoArgLambda(completion: Continuation<Any?>?) : RestrictedContinuationBase(completion), FunctionBase<Any?> {
    public final override val arity: Int = 2

    final override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
