/*
 * Casts its argument to Comment and calls toString on it, but always returns Unit.
 */
package app.banner

import kotlin.jvm.functions.Function1
import comments.Comment
import kotlin.jvm.internal.Lambda

object CommentLambda : Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(value: Any?): Any = Unit.also {
        (value as Comment).toString()
    }
}
