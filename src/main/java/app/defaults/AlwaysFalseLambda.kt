/*
 * Top-level no-argument lambda, typed () -> Boolean, that returns false on every call.
 */
package app.defaults

val AlwaysFalseLambda = { false }
