/*
 * Holds up to four arguments with a kind selector, so a composable call can be made later with no
 * arguments.
 */
package app.onboarding.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zendanex.itraffic.ui.activities.onboarding.OnboardingGetStartedAction
import com.zendanex.itraffic.ui.activities.onboarding.OnboardingPrivacyPolicyAction
import com.zendanex.itraffic.ui.activities.onboarding.OnboardingTermsAction

// Kind 0 shows the onboarding screen; any other kind calls a three-argument composable content
// with the remaining values.
class GreetingContentLambda(
    private val target: Any?,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val changed: Int,
    private val kind: Int,
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Only the kind 0 branch passes these flags on; the other branch calls its content with
        // just the three stored values.
        val flags = changed or 1
        when (kind) {
            // A stored value of the wrong type, or null, fails its cast when invoke runs, not when
            // the object is built.
            0 -> OnboardingScreen(
                target as Modifier,
                first as OnboardingGetStartedAction,
                second as OnboardingPrivacyPolicyAction,
                third as OnboardingTermsAction,
                flags,
            )
            else -> (target as @Composable (Any?, Any?, Any?) -> Unit)(first, second, third)
        }
    }
}
