package app.personalization.ui

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.databinding2.ButtonCardBinding
import app.databinding2.FullScreenBinding
import app.flags.FlagResources
import com.zendanex.itraffic.R
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.yarolegovich.discretescrollview.DiscreteScrollView

// The personalization tab's views under the names the tab gives them; the binding holds them under
// the names of its layout.

/** Heading of the match tickets list. */
val FullScreenBinding.tickets: TextView get() = titleText

val FullScreenBinding.teamMatchesContainer: ConstraintLayout get() = cardLayout
val FullScreenBinding.teamFlagImage: ImageView get() = heroImage
val FullScreenBinding.teamMatchesPager: ViewPager2 get() = pager
val FullScreenBinding.teamsForDotIndicatorPager: ViewPager2 get() = secondaryPager
val FullScreenBinding.teamsDotIndicator: DotsIndicator get() = dotsIndicator

val FullScreenBinding.attractionsContainer: ConstraintLayout get() = carouselLayout
val FullScreenBinding.attractionsHeading: TextView get() = carouselTitle
val FullScreenBinding.attractionsViewAllButton: TextView get() = carouselFooter
val FullScreenBinding.placesScrollView: DiscreteScrollView get() = carousel

val FullScreenBinding.featuredContainer: ConstraintLayout get() = buttonLayout
val FullScreenBinding.featuredHeading: TextView get() = primaryButton
val FullScreenBinding.featuredViewAllButton: TextView get() = secondaryButton

val FullScreenBinding.hotspotsContainer: LinearLayout get() = bottomLayout
val FullScreenBinding.hotspotsHeading: TextView get() = carouselSubtitle
val FullScreenBinding.hotspotsRecycler: RecyclerView get() = designatedLocationsRv

val FullScreenBinding.generalContainer: ConstraintLayout get() = footerLayout
val FullScreenBinding.generalHeading: TextView get() = footerText

val FullScreenBinding.loadingView: RelativeLayout get() = overlayLayout
val FullScreenBinding.contentView: NestedScrollView get() = scrollView

/** The greeting with the user's name on the wizard card. */
val ButtonCardBinding.greetingText: TextView get() = titleText
val ButtonCardBinding.greetingSubtitle: TextView get() = subtitleText
val ButtonCardBinding.bannerButton: ImageView get() = iconView

/** The wizard card's start button; the binding does not hold it, the layout has it as cardActionButton. */
val ButtonCardBinding.wizardButton: TextView get() = ViewCompat.requireViewById(root, R.id.cardActionButton)

/** Country flag drawables by upper-case country code. */
val FlagResources.flagImages: Map<String, Int> get() = resourceIds

/** The looping pager of the user's teams and their matches. */
val FullScreenBinding.teamsPager: ViewPager2 get() = pager
