/*
 * Builds a Compose onboarding screen with three parts: a three-page pager that auto-advances, a
 * spring dots indicator under it, and a bottom column holding a full-width button and a centered
 * line of text with tappable Terms and Privacy spans. OnboardingScreen creates the pager state and
 * passes it to Content, which hands the same state to HorizontalPager and Illustration. Because
 * they share one state, swipes, auto-advance and the dots always show the same page. The three
 * action objects are only called from the button's click and from taps on the annotated text
 * spans.
 */
package app.onboarding.compose

import com.tbuonomo.viewpagerdotsindicator.compose.DotsIndicator
import com.tbuonomo.viewpagerdotsindicator.compose.model.DotGraphic
import com.tbuonomo.viewpagerdotsindicator.compose.type.SpringIndicatorType
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zendanex.itraffic.ui.activities.onboarding.OnboardingGetStartedAction
import com.zendanex.itraffic.ui.activities.onboarding.OnboardingPrivacyPolicyAction
import com.zendanex.itraffic.ui.activities.onboarding.OnboardingTermsAction
import kotlinx.coroutines.delay

@Composable
fun OnboardingScreen(
    modifier: Modifier = Modifier,
    getStartedAction: OnboardingGetStartedAction,
    privacyPolicyAction: OnboardingPrivacyPolicyAction,
    termsAction: OnboardingTermsAction
) {
    // The count of 3 matches the three titled cases in getPageTitle.
    val pagerState = rememberPagerState(pageCount = { 3 })

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(2131100680))
    ) {
        // weight(1f) gives the pager area all the height left after the bottom column takes its
        // natural height.
        Content(
            pagerState = pagerState, modifier = Modifier.weight(1f).padding(horizontal = 20.dp)
        )

        Column(
            modifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(26.dp))
            // ActionButton exposes the tag as the button's semantics content description.
            ActionButton(
                text = stringResource(2131951754),
                tag = "onboarding_getting_started_action",
                onClick = { getStartedAction() }
            )

            Box(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .height(86.dp)
            ) {
                TermsText(modifier = Modifier.align(Alignment.Center), onTermsClick = { termsAction() }, onPrivacyClick = { privacyPolicyAction() })
            }
        }
    }
}

@Composable
fun Illustration(
    pagerState: PagerState
) {
    // The indicator reads the shared pager state, so its dots follow both swipes and auto-advance.
    // The second dot graphic uses the same color resource as the Terms and Privacy links.
    DotsIndicator(
        pagerState.pageCount,
        Modifier,
        0.dp,
        SpringIndicatorType(DotGraphic(14.dp, colorResource(2131100659)), DotGraphic(14.dp, colorResource(2131099739))),
        pagerState
    )
}

@Composable
fun Content(pagerState: PagerState, modifier: Modifier) {
    // The context is read here so getPageTitle can load page strings inside the pager's page
    // lambda.
    val context = LocalContext.current
    // Advances the pager to the next page periodically
    LaunchedEffect(Unit) {
        while (true) {
            // LaunchedEffect(Unit) starts this loop once, when Content enters the composition.
            // Leaving the composition cancels it at the suspending delay.
            delay(5000L)
            // The modulo wraps the last page back to the first. For example, with page 2 of 3 the
            // target is (2 + 1) % 3 = 0.
            pagerState.animateScrollToPage((pagerState.currentPage + 1) % pagerState.pageCount)
        }
    }
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f)
        ) { page ->
            Text(text = getPageTitle(page, context))
        }
        Illustration(pagerState = pagerState)
    }
}

@Composable
fun ActionButton(
    text: String,
    modifier: Modifier = Modifier,
    tag: String?,
    onClick: () -> Unit
)
{
    // With a null tag the caller's modifier is used unchanged. Otherwise the tag is attached as
    // the semantics content description.
    val taggedModifier = if (tag != null) modifier.semantics { contentDescription = tag } else modifier
    Button(
        onClick = onClick,
        modifier = taggedModifier
            .fillMaxWidth()
            .height(50.dp)
            .padding(start = 8.dp, end = 16.dp),
        shape = RoundedCornerShape(25),
        colors = ButtonDefaults.buttonColors(containerColor = colorResource(2131100570))
    ) {
        Text(text);
    }
}

@Composable
fun TermsText(
    modifier: Modifier,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit)
{
    val context = androidx.compose.ui.platform.LocalContext.current
    // Annotated string with plain text and clickable Terms/Privacy

    val annotatedText = buildAnnotatedString {
        // Each run is styled with its own color and 14sp through appendColoredText. Plain runs and
        // link runs use different color resources.
        appendColoredText(context.getString(2131952538), colorResource(2131100482))
        append(" ")

        // Clickable Terms
        pushStringAnnotation(tag = "TERMS", annotation = "terms")
        // Only the text between pushStringAnnotation and pop carries the TERMS annotation, and the
        // tap handler checks for that range.
        appendColoredText(context.getString(2131952550), colorResource(2131099739))
        // Closing the annotation here keeps the following spaces and text outside the Terms range.
        pop()

        append(" ")
        appendColoredText(context.getString(2131952537), colorResource(2131100482))
        append(" ")

        // Clickable Privacy
        pushStringAnnotation(tag = "PRIVACY", annotation = "privacy")
        // This span alone carries PRIVACY. It does not overlap the Terms span, so one tap can
        // match at most one of them.
        appendColoredText(context.getString(2131952549), colorResource(2131099739))
        pop()
    }

    // This stays null until onTextLayout stores the first layout result.
    var layoutResult: TextLayoutResult? = null

    Text(
        text = annotatedText,
        modifier = modifier.fillMaxWidth().pointerInput(Unit) {
            detectTapGestures { offset ->
                val layout = layoutResult ?: return@detectTapGestures
                // Converts the tap's pixel position into a character offset within annotatedText.
                val position = layout.getOffsetForPosition(offset)
                // Querying the one-character range at the tap offset returns the TERMS annotation
                // only when the tap lands inside that span. Taps on plain text match neither tag.
                if (annotatedText.getStringAnnotations("TERMS", position, position).isNotEmpty()) {
                    onTermsClick()
                }
                if (annotatedText.getStringAnnotations("PRIVACY", position, position).isNotEmpty()) {
                    onPrivacyClick()
                }
            }
        },
        onTextLayout = { layoutResult = it },
        style = TextStyle(fontSize = 14.sp, textAlign = TextAlign.Center)
    )
}

/**
 * Pages 0 to 2 map to string resources, and any other index gets an empty title.
 */
fun getPageTitle(page: Int, context:Context): String {
    return when (page) {
        0 -> context.getString(2131952544)
        1 -> context.getString(2131952546)
        2 -> context.getString(2131952552)
        else -> ""
    }
}

/**
 * withStyle applies a color and a 14sp size only to the appended text. The style is popped
 * afterwards, so later appends are unaffected.
 */
fun AnnotatedString.Builder.appendColoredText(text: String, color: Color) {
    withStyle(
        style = SpanStyle(
            color = color,
            fontSize = 14.sp
        ),
        block = {
            append(text)
        }
    )
}
