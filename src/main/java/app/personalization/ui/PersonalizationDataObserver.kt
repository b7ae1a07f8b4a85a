/*
 * Binds a new FullPersonalizedAttractionsContainer into the personalization screen each time the
 * observed data changes. It stores the data on the fragment, rewires the header buttons and
 * greeting, then goes through the tickets, team matches, attractions, featured, hotspots and
 * categories sections, giving a non-empty list a fresh adapter and hiding the section's container
 * when its list is null or empty. Events and favorites are handed to the fragment's own update
 * methods. Headings prefer labels from the cached ConfigRepository config and fall back to string
 * resources. The loading view is swapped for the content only after all of this.
 */
package app.personalization.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.banner.BannerClickListener
import app.config2.ConfigRepository
import app.featured.AttractionSelectHandler
import app.flags.FlagResources
import app.gestures.AttractionClickHandler
import app.personalization.FullPersonalizedAttractionsContainer
import app.personalization2.UserAttributesCache
import app.tabs.AttractionCellAdapter
import app.tabs.AttractionStripAdapter
import app.tabs.CategoryAdapter
import app.tabs.HotspotAdapter
import app.tabs.MatchListAdapter
import app.tabs.TabPagerAdapter
import app.tabs.TeamMatchesPagerAdapter
import com.zendanex.itraffic.R
import com.zendanex.itraffic.personalization.ui.fragments.PersonalizationMainFragment
import com.zendanex.itraffic.sharedpreferences.AppPreferences
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter
import com.yarolegovich.discretescrollview.transform.Pivot
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import java.util.Locale

class PersonalizationDataObserver(private val fragment: PersonalizationMainFragment) : Observer<FullPersonalizedAttractionsContainer> {
    override fun onChanged(data: FullPersonalizedAttractionsContainer) {
        with(fragment) {
            // Must come first: every section below reads personalizationData back from the
            // fragment rather than the data parameter.
            personalizationData = data
            // setOnClickListener replaces any earlier listener, so repeated emissions do not pile
            // up handlers.
            binding.sectionBinding.wizardButton.setOnClickListener(WizardStartClickListener(this))
            binding.sectionBinding.actionButton.setOnClickListener(ActionClickListener(0, this))
            binding.sectionBinding.bannerButton.setOnClickListener(BannerClickListener(1, this))
            animateFullPanel()

            if (AppPreferences.isWorldCupWizardFinished()) {
                binding.sectionBinding.wizardButton.setText(R.string.personalization_wizard_update)
            } else {
                binding.sectionBinding.wizardButton.setText(R.string.personalization_wizard_wc_select)
            }

            // resolves the lazily created view model
            viewModel

            // The greeting shows only for a cached user with a non-blank name; a null user, null
            // name or blank name all reach the elvis branch and hide both views, since the let
            // block otherwise returns Unit, never null.
            val userData = UserAttributesCache.instance.get()
            userData?.name?.takeUnless { it.isBlank() }?.let {
                val helloText = resources.getString(R.string.rtsp_greeting, it)
                binding.sectionBinding.run {
                    greetingText.visibility = View.VISIBLE
                    greetingSubtitle.visibility = View.VISIBLE
                    greetingText.text = helloText
                    greetingSubtitle.text = helloText
                }
            } ?: binding.sectionBinding.run {
                greetingText.visibility = View.GONE
                greetingSubtitle.visibility = View.GONE
            }


            val tickets = personalizationData?.ticketMatches
            with(binding.ticketsRecycler) {
                with(binding.tickets) {
                    // A null or empty ticket list hides the tickets block and leaves the old
                    // adapter in place.
                    if (tickets == null || tickets.isEmpty()) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                        val listener = MatchTapHandler(1, fragment)
                        adapter = MatchListAdapter(tickets, listener)
                    }
                }
            }

            (personalizationData?.teamMatches)?.let { teams ->
                if (teams.isEmpty()) {
                    binding.teamMatchesContainer.visibility = View.GONE
                } else {
                    // The page-change callback held in settingsStore, if any, is unregistered
                    // before the pager gets a new adapter.
                    settingsStore?.let { binding.teamMatchesPager.unregisterOnPageChangeCallback(it) }
                    binding.teamMatchesContainer.visibility = View.VISIBLE

                    val dialogHost = requireActivity()
                    binding.teamMatchesPager.adapter = TeamMatchesPagerAdapter(dialogHost, teams)
                    // With state saving off, a restored pager position cannot override the start
                    // page chosen on the next line.
                    binding.teamMatchesPager.isSaveEnabled = false
                    binding.teamMatchesPager.setCurrentItem(1, false)

                    // The flag comes from the first team only; teams is non-empty here, so index 0
                    // exists. Upper-casing with Locale.ENGLISH keeps the key independent of the
                    // device locale, e.g. "brazil" is looked up as "BRAZIL"; a null name or
                    // missing key gives ic_generic_flag.
                    val resourceId = teams[0].team.name?.let {
                        FlagResources.flagImages[it.uppercase(Locale.ENGLISH)]
                    } ?: R.drawable.ic_generic_flag
                    binding.teamFlagImage.setImageResource(resourceId)

                    with(binding) {
                        // The dot pager starts with an empty TabPagerAdapter and the indicator is
                        // bound to it before the sync below runs.
                        teamsForDotIndicatorPager.adapter = TabPagerAdapter(requireActivity(), emptyList())
                        teamsDotIndicator.setViewPager2(teamsForDotIndicatorPager)
                    }
                    // Posting defers TeamDotPagerSync to a later main-thread message, after this
                    // onChanged call and the adapter changes above have finished.
                    Handler(Looper.getMainLooper()).post(TeamDotPagerSync(this, teams, 0))
                }
            } ?: run { binding.teamMatchesContainer.visibility = View.GONE }

            (personalizationData?.places)?.let { places ->
                if (places.isEmpty()) {
                    binding.attractionsContainer.visibility = View.GONE
                } else {
                    binding.attractionsContainer.visibility = View.VISIBLE

                    // The heading pair depends on whether the wizard is finished; within each, a
                    // missing config or a null label falls back to the string resource.
                    val attractionsHeadingR: String = if (AppPreferences.isWorldCupWizardFinished()) {
                        ConfigRepository.instance.get()?.personalizationHeadingLabelMyAttractions ?: getString(
                            R.string.personalization_heading_my_attractions)
                    } else {
                        ConfigRepository.instance.get()?.personalizationHeadingLabelAttractions ?: getString(
                            R.string.personalization_heading_attractions)
                    }
                    binding.attractionsHeading.text = attractionsHeadingR

                    binding.attractionsViewAllButton.setOnClickListener(ViewAllAttractionsClickListener(this))

                    // setup adapter for attractions
                    with(binding.placesScrollView) {
                        setSlideOnFling(true)
                        val adapter = AttractionCellAdapter(places, AttractionClickHandler(1, fragment))
                        // Wrapping in InfiniteScrollAdapter lets the carousel loop endlessly over
                        // places in both directions.
                        this.adapter = InfiniteScrollAdapter.wrap(adapter)

                        // Cards away from the center shrink down to 85% of full size, scaled about
                        // their own center.
                        val transformer = ScaleTransformer.Builder()
                            .setMinScale(0.85f)
                            .setPivotX(Pivot.X.CENTER)
                            .setPivotY(Pivot.Y.CENTER)
                            .build()
                        setItemTransformer(transformer)
                    }
                }
            } ?: run { binding.attractionsContainer.visibility = View.GONE }

            // These two sections are refreshed by the fragment itself after personalizationData
            // has already been set above.
            updateEventsSection()

            updateFavoritesSection()

            with(binding) {
                with(featuredRv) {
                    personalizationData?.featured?.let {

                        // An empty featured list hides the container, and a null one is caught by
                        // the elvis branch below.
                        if (it.isEmpty()) {
                            featuredContainer.visibility = View.GONE
                        } else {
                            val title = ConfigRepository.instance.get()?.personalizationHeadingLabelFeatured
                                ?: getString(R.string.personalization_heading_featured)
                            featuredHeading.text = title

                            featuredViewAllButton.setOnClickListener(MultiActionClickListener(0, fragment))

                            featuredContainer.visibility = View.VISIBLE
                            adapter = AttractionStripAdapter(it, AttractionSelectHandler(1, fragment))
                        }

                    } ?: run { featuredContainer.visibility = View.GONE }
                }

                // Taps on hotspots go to HotspotTapHandler, which logs them and opens the location
                // listing.
                with(hotspotsRecycler) {
                    personalizationData?.locations?.let {
                        if (it.isEmpty()) {
                            hotspotsContainer.visibility = View.GONE
                        } else {
                            hotspotsContainer.visibility = View.VISIBLE

                            val title = ConfigRepository.instance.get()?.personalizationHeadingLabelHotspots
                                ?: getString(R.string.personalization_heading_hotspots)
                            hotspotsHeading.text = title

                            adapter = HotspotAdapter(it, HotspotTapHandler(fragment))
                        }
                    } ?: run { hotspotsContainer.visibility = View.GONE }
                }

                with(categoriesRecycler) {
                    personalizationData?.categories?.let {
                        if (it.isEmpty()) {
                            generalContainer.visibility = View.GONE
                        } else {
                            val title = ConfigRepository.instance.get()?.personalizationHeadingLabelGeneral
                                ?: getString(R.string.general)
                            generalHeading.text = title

                            generalContainer.visibility = View.VISIBLE
                            // Categories are laid out three per row; each tap is sent to
                            // CategoryTapHandler.
                            layoutManager = GridLayoutManager(requireContext(), 3)
                            adapter = CategoryAdapter(it, CategoryTapHandler(fragment))
                        }
                    } ?: run { generalContainer.visibility = View.GONE }
                }
            }

            // The content is revealed only once every section in this call has been bound or
            // hidden.
            binding.loadingView.visibility = View.GONE
            binding.contentView.visibility = View.VISIBLE

        }
    }
}
