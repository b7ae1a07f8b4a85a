/*
 * Gives each view of the attraction details layout a second name through read-only extension
 * properties on the generated binding classes. Every getter returns a field of its receiver, so
 * nothing is created, cached or kept between calls, and no call order matters. Included layouts
 * come back as their own bindings, so a view deep in the screen is reached by chaining, for
 * example content.timingsContainer.header.title. Several names resolve to the same field, and some
 * properties read others defined here instead of the binding directly.
 */
package com.zendanex.itraffic.personalization.ui.activities

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ActionsBinding
import app.databinding2.AttractionDetailsBinding
import app.databinding2.ChipGroupLayoutBinding
import app.databinding2.ChipTextBinding
import app.databinding2.ComposeHostBinding
import app.databinding2.PersonalizationDetailsSectionLocationBinding
import app.databinding2.HeaderImageBinding
import app.databinding2.ItemSummaryBinding
import app.databinding2.NestedHeaderBinding
import app.databinding2.NestedRecyclerBinding
import app.databinding2.PersonalizationDetailsSectionTimingBinding
import app.databinding2.ProfileDetailsBinding
import app.databinding2.SectionHeaderBinding
import app.databinding2.TextItemBinding
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.chip.ChipGroup

// The details screen's views under the names the screen gives them; the binding holds them under
// the names of its layout.

val AttractionDetailsBinding.collapsingToolbar: CollapsingToolbarLayout get() = collapsingBar
/**
 * These are two distinct image views: imageContainer reads cover and headerImage reads heroImage.
 */
val AttractionDetailsBinding.imageContainer: ImageView get() = cover
val AttractionDetailsBinding.headerImage: ImageView get() = heroImage
val AttractionDetailsBinding.mediaOverlay: View get() = divider
val AttractionDetailsBinding.playVideoButton: ImageView get() = scrim
/**
 * From here on, the header's pieces are nested bindings, not views; the names for their inner
 * views are declared below.
 */
val AttractionDetailsBinding.tagBadge: TextItemBinding get() = pageSection
val AttractionDetailsBinding.matchHeader: ItemSummaryBinding get() = detailsSection
/**
 * content and scrollLayout both return actionsSection, so either name reaches the same
 * ActionsBinding.
 */
val AttractionDetailsBinding.content: ActionsBinding get() = actionsSection
val AttractionDetailsBinding.actions: HeaderImageBinding get() = headerSection

/** The calendar, directions and website buttons under the header. */
val HeaderImageBinding.calendarButton: ImageView get() = icon
val HeaderImageBinding.directionsButton: RelativeLayout get() = container
val HeaderImageBinding.websiteButton: ImageView get() = avatar

val TextItemBinding.tagName: TextView get() = label

/** Teams, flags and kick-off of the match the attraction is tied to, in the collapsing header. */
val ItemSummaryBinding.homeTeam: TextView get() = title
val ItemSummaryBinding.awayTeam: TextView get() = subtitle
val ItemSummaryBinding.homeFlag: ImageView get() = thumbnail
val ItemSummaryBinding.awayFlag: ImageView get() = badge
val ItemSummaryBinding.matchTime: TextView get() = timestamp

/** The sections of the scrolling content. */
val ActionsBinding.detailsContainer: NestedHeaderBinding get() = topBar
/**
 * Five sections share NestedRecyclerBinding: fan zones, nearby, related, social media and where to
 * watch. The header and recycler names declared for that type apply to each of them.
 */
val ActionsBinding.fanZonesContainer: NestedRecyclerBinding get() = bottomPanel
val ActionsBinding.howToReachContainer: NestedHeaderBinding get() = actionsPanel
val ActionsBinding.locationContainer: PersonalizationDetailsSectionLocationBinding get() = list
val ActionsBinding.matchDetailsContainer: ProfileDetailsBinding get() = label
val ActionsBinding.nearbyContainer: NestedRecyclerBinding get() = iconA
val ActionsBinding.relatedContainer: NestedRecyclerBinding get() = iconB
val ActionsBinding.socialMediaContainer: NestedRecyclerBinding get() = iconC
val ActionsBinding.mapContainer: ComposeHostBinding get() = labelB
val ActionsBinding.tagsContainer: ChipGroupLayoutBinding get() = labelC
val ActionsBinding.timingsContainer: PersonalizationDetailsSectionTimingBinding get() = recycler
val ActionsBinding.whereToWatchContainer: NestedRecyclerBinding get() = iconD
val ActionsBinding.workingHoursContainer: ChipTextBinding get() = info

/**
 * SectionHeaderBinding gets two names for headerText: title here and txtTitle further down.
 */
val SectionHeaderBinding.title: TextView get() = headerText

val ProfileDetailsBinding.header: SectionHeaderBinding get() = headerSection
/**
 * These flag names repeat ones declared for ItemSummaryBinding. Kotlin picks the property by the
 * receiver's static type, so the match header and the match details section each reach their own
 * views.
 */
val ProfileDetailsBinding.homeFlag: ImageView get() = avatarImage
val ProfileDetailsBinding.awayFlag: ImageView get() = iconImage
val ProfileDetailsBinding.stadiumImage: ImageView get() = arrowImage
val ProfileDetailsBinding.homeTeamName: TextView get() = titleText
val ProfileDetailsBinding.awayTeamName: TextView get() = subtitleText
val ProfileDetailsBinding.kickoffTime: TextView get() = captionText
val ProfileDetailsBinding.matchNumber: TextView get() = footerText

val PersonalizationDetailsSectionLocationBinding.addressText: TextView get() = firstText
val PersonalizationDetailsSectionLocationBinding.areaText: TextView get() = secondText
val PersonalizationDetailsSectionLocationBinding.distanceText: TextView get() = thirdText
val PersonalizationDetailsSectionLocationBinding.durationText: TextView get() = fourthText

/**
 * Both the timing section and the match details section expose their nested section header as
 * header.
 */
val PersonalizationDetailsSectionTimingBinding.header: SectionHeaderBinding get() = headerSection
val PersonalizationDetailsSectionTimingBinding.hoursLabel: ImageView get() = iconImage
val PersonalizationDetailsSectionTimingBinding.hoursText: TextView get() = titleText
val PersonalizationDetailsSectionTimingBinding.datesLabel: ImageView get() = badgeImage
val PersonalizationDetailsSectionTimingBinding.datesText: TextView get() = subtitleText

val NestedHeaderBinding.header: SectionHeaderBinding get() = headerInclude
val NestedHeaderBinding.badge: TextView get() = subtitleView
val NestedHeaderBinding.bodyText: TextView get() = titleView

val ChipTextBinding.header: SectionHeaderBinding get() = sectionBinding
val ChipTextBinding.hoursText: TextView get() = chipText

val ChipGroupLayoutBinding.header: SectionHeaderBinding get() = sectionBinding

/**
 * header and horizontalHeader both return innerBinding.
 */
val NestedRecyclerBinding.header: SectionHeaderBinding get() = innerBinding
val NestedRecyclerBinding.recycler: RecyclerView get() = listView

/** The map preview: the frame holding the map and the overlay that takes taps on it. */
val ComposeHostBinding.mapFrame: FrameLayout get() = rightFrame
val ComposeHostBinding.mapClickOverlay: FrameLayout get() = leftFrame

// The same views under the names the stadium and related-list callbacks of the screen use.

val AttractionDetailsBinding.scrollLayout: ActionsBinding get() = actionsSection
/**
 * These read the section properties above instead of the binding's fields, so herdshipInclude
 * follows relatedContainer to iconB. Changing a target above also moves the alias here.
 */
val ActionsBinding.herdshipInclude: NestedRecyclerBinding get() = relatedContainer
val ActionsBinding.attractionInclude: NestedRecyclerBinding get() = whereToWatchContainer
val ActionsBinding.fanzoneInclude: NestedRecyclerBinding get() = fanZonesContainer
/**
 * parkingInclude follows nearbyContainer to iconA, and fanzoneInclude follows fanZonesContainer to
 * bottomPanel.
 */
val ActionsBinding.parkingInclude: NestedRecyclerBinding get() = nearbyContainer
val ActionsBinding.stadiumInclude: ComposeHostBinding get() = mapContainer
val NestedRecyclerBinding.horizontalHeader: SectionHeaderBinding get() = innerBinding
val SectionHeaderBinding.txtTitle: TextView get() = headerText
/**
 * SectionHeaderBinding.txtTitle reads headerText, but this one reads the compose host's own
 * titleText.
 */
val ComposeHostBinding.txtTitle: TextView get() = titleText
/**
 * The ComposeView type is written fully qualified because it is not imported.
 */
val ComposeHostBinding.stadiumComposeView: androidx.compose.ui.platform.ComposeView get() = composeView
