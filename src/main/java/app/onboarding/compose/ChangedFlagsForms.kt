package app.onboarding.compose

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zendanex.itraffic.ui.activities.onboarding.OnboardingGetStartedAction
import com.zendanex.itraffic.ui.activities.onboarding.OnboardingPrivacyPolicyAction
import com.zendanex.itraffic.ui.activities.onboarding.OnboardingTermsAction

// Forms of the onboarding composables that the onboarding lambdas call with a trailing changed
// mask. The mask is the compose runtime's own bookkeeping, so each form hands the other
// arguments to the plain composable.

@Suppress("UNUSED_PARAMETER")
@Composable
fun OnboardingScreen(
    modifier: Modifier,
    getStartedAction: OnboardingGetStartedAction,
    privacyPolicyAction: OnboardingPrivacyPolicyAction,
    termsAction: OnboardingTermsAction,
    changed: Int,
) = OnboardingScreen(modifier, getStartedAction, privacyPolicyAction, termsAction)

@Suppress("UNUSED_PARAMETER")
@Composable
fun Content(pagerState: PagerState, modifier: Modifier, changed: Int) = Content(pagerState, modifier)

@Suppress("UNUSED_PARAMETER")
@Composable
fun Illustration(pagerState: PagerState, changed: Int) = Illustration(pagerState)

@Suppress("UNUSED_PARAMETER")
@Composable
fun ActionButton(text: String, modifier: Modifier, tag: String?, onClick: () -> Unit, changed: Int) =
    ActionButton(text, modifier, tag, onClick)

@Suppress("UNUSED_PARAMETER")
@Composable
fun TermsText(modifier: Modifier, onTermsClick: () -> Unit, onPrivacyClick: () -> Unit, changed: Int) =
    TermsText(modifier, onTermsClick, onPrivacyClick)
