@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.platform

/**
 * The platform strategy for attaching suppressed exceptions is the standard library's.
 */
internal typealias ThrowableStrategy = kotlin.internal.PlatformImplementations
