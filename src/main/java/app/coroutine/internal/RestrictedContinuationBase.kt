@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine.internal

/**
 * The restricted continuation base is the standard library's: its context is always empty.
 */
internal typealias RestrictedContinuationBase = kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
