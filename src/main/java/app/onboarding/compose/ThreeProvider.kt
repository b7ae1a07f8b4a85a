/*
 * A singleton function that returns the constant 3 on every call.
 */
package app.onboarding.compose

object ThreeProvider : () -> Int {
    override fun invoke() = 3
}
