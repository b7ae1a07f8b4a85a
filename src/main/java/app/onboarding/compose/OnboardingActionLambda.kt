/*
 * Adapts an OnboardingPrivacyPolicyAction, which is itself callable, into a plain callback that
 * forwards each call.
 */
package app.onboarding.compose

import com.zendanex.itraffic.ui.activities.onboarding.OnboardingPrivacyPolicyAction

class OnboardingActionLambda(
    action: OnboardingPrivacyPolicyAction,
) : () -> Unit {
    private val action: () -> Unit = action

    override fun invoke() = action()
}
