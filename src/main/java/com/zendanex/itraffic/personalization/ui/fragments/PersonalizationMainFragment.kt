/*
 * Runs the personalization screen. It inflates one data-bound layout, puts a search button and
 * custom back handling into the top banner, and draws the favourites and top-events sections. Two
 * observers watch the same repository LiveData on the view lifecycle. One caches each value in
 * personalizationData and redraws the two sections here; the other passes the data to
 * PersonalizationDataObserver. The full, compact and wizard panels in sectionBinding are switched
 * only by visibility, and animateScale collapses the full panel into the compact one.
 */
package com.zendanex.itraffic.personalization.ui.fragments

import app.analytics.AnalyticsTracker

import app.databinding2.FullScreenBinding

import com.zendanex.itraffic.app.ConsumerItrafficApp

import app.personalization2.AttractionRepository

import app.config2.ConfigRepository

import app.personalization.FullPersonalizedAttractionsContainer

import app.personalization.search.PersonalizationViewState

import app.tabs.AttractionListAdapter
import app.tabs.PagerSyncListener

import app.personalization.ui.PersonalizationDataObserver

import app.personalization.ui.AnimationEndListener
import app.personalization.ui.FavouritesClickListener
import app.personalization.ui.TopEventsViewAllClickListener

import app.twentyfour.SpacingDecoration

import app.util.AppUtils

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment;
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView;

import com.zendanex.itraffic.R
import com.zendanex.itraffic.personalization.constants.AttractionDetailsOriginatorEnum;
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity;
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationSearchActivity;
import com.zendanex.itraffic.sharedpreferences.AppPreferences;
import app.map.ui.BaseActivity
import com.zendanex.itraffic.ui.utils.InfoBannerBinder;

class PersonalizationMainFragment : Fragment() {

    /**
     * Assigned in onCreateView, so every method that touches it must run after the view exists.
     */
    lateinit var binding: FullScreenBinding

    val viewModel: PersonalizationViewState by viewModels()

    /**
     * Stays null until the first LiveData emission, and onResume reads it to decide whether to
     * redraw.
     */
    var personalizationData : FullPersonalizedAttractionsContainer? = null
    var settingsStore: PagerSyncListener? = null

    /**
     * Registered as a property initializer, so the launcher exists before the fragment is created,
     * as the activity result API requires. A result counts as saved only when the result code is
     * RESULT_OK and the boolean extra is true; a missing intent or extra falls back to false.
     */
    val wizardLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val saved = result.resultCode == AppCompatActivity.RESULT_OK &&
                result.data?.getBooleanExtra(
                    "PERSONALIZATION_DATA_SAVED", false
                ) == true
        if (saved) {
            // Wizard completed: show the wizard panel and refresh the personalized attractions
            binding.sectionBinding.compactPanel.visibility = View.GONE
            binding.sectionBinding.full.visibility = View.GONE
            binding.sectionBinding.wizardPanel.visibility = View.VISIBLE
            // Scrolls by the negative of the current offsets, which brings the scroll view back to
            // its top-left corner.
            with(binding.scrollView) { smoothScrollBy(-scrollX, -scrollY) }
            // Stores the minimized state through AppPreferences and writes the finished flag to
            // the default shared preferences before the refresh starts.
            AppPreferences.setWorldCupWizardInitiationViewMinimized(true)
            PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context).edit {
                putBoolean("WORLD_CUP_WIZARD_FINISHED", true)
            }
            viewModel.repository.forceUpdatePersonalizedAttractions(PersonalizationDataObserver(this))
        } else {
            Toast.makeText(requireContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Passes attachToRoot false because the fragment manager attaches the returned root
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.full_screen, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Before the first emission there is nothing to draw, so the observer in onViewCreated
        // does the first redraw; later resumes refresh the favourites count and the event
        // headings.
        if (personalizationData != null) {
            updateFavoritesSection()
            updateEventsSection()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val rootView = requireActivity()

        var btns = ArrayList<View>()

        // A 45dp square search icon, handed to the banner as its only right-side button.
        btns.add(ImageView(rootView).apply {
            layoutParams = LinearLayout.LayoutParams(
                    AppUtils.dpToPx(requireContext(), 45f).toInt(),
                    AppUtils.dpToPx(requireContext(), 45f).toInt()
            )
            setImageResource(R.drawable.ic_search)
            setOnClickListener { openSearch() }
        })

        InfoBannerBinder(
                mainActivity = rootView,
                actionBar = binding.actionBarComponent,
                markAsCollapsed = true,
                title = getString(R.string.personalization_topbar_title),
                iconVisibilityGone = false,
                hideClosingCross = true,
                rightBtns = btns,
                null,
                textColor = getString(R.string.color_info_banner_label),
                customBack = Runnable {
                    // Back is handled in order: a visible full panel collapses, a visible wizard
                    // panel is hidden and the full panel collapses, and only otherwise does the
                    // activity finish.
                    if (binding.sectionBinding.full.visibility == View.VISIBLE) {
                        animateFullPanel()
                    } else if (binding.sectionBinding.wizardPanel.visibility == View.VISIBLE) {
                        binding.sectionBinding.wizardPanel.visibility = View.GONE
                        animateFullPanel()
                    } else {
                        activity?.finish()
                    }
                }
        ).adjustStatusBar()
        // Runs after the banner binder, so its visibility, background and status-bar colour
        // settings are applied last.
        configureActionBar()

        // The observer follows the view's lifecycle, and every emitted value must be
        // non-null, or this throws.
        viewModel.repository.dataLiveData.map { it!! }
            .observe(viewLifecycleOwner) { data ->
                personalizationData = data
                updateFavoritesSection()
                updateEventsSection()
            }
        // Every section (wizard card, teams, places, featured, hotspots, categories) is drawn from the same data.
        viewModel.repository.dataLiveData.observe(viewLifecycleOwner, PersonalizationDataObserver(this))

        // The ticket list gets 2dp of spacing, and the other four lists get 3dp.
        applySpacing(2, binding.ticketsRecycler)
        applySpacing(3, binding.events)
        applySpacing(3, binding.featuredRv)
        applySpacing(3, binding.categoriesRecycler)
        applySpacing(3, binding.designatedLocationsRv)
    }

    fun applySpacing(spacing: Int, recyclerView: RecyclerView) {
        // The dp value is converted to pixels and then truncated by toInt, so a result of 7.5
        // becomes 7.
        recyclerView.addItemDecoration(SpacingDecoration(AppUtils.dpToPx(requireActivity(), spacing.toFloat()).toInt()))
    }

    /**
     * Resets the action bar first, then shrinks the full panel and swaps in the compact panel only
     * when the animation ends.
     */
    fun animateFullPanel() {
        configureActionBar()
        animateScale (
                ll = binding.sectionBinding.full,
                scaleStart = 1f,
                scaleEnd = 0.2f,
                interpolator = null,
                afterAnimFinished = {
                    binding.sectionBinding.compactPanel.visibility = View.VISIBLE
                    binding.sectionBinding.full.visibility = View.GONE
                }
        )
    }

    fun openSearch() {
        AnalyticsTracker.trackPersonalizationTap("Search")
        requireActivity().apply {
            val intent = Intent(this, PersonalizationSearchActivity::class.java)
            startActivity(intent)

            // Called right after startActivity so the slide-down animations replace the default
            // transition.
            overridePendingTransition(R.anim.slide_down_enter, R.anim.slide_down_exit)
        }
    }

    fun updateEventsSection() {
        val eventsRecycler = binding.events
        val eventsContainer = binding.eventsContainer
        val personalizedEvents = personalizationData?.events

        // A null or empty event list hides the whole events block, and the rest of the method is
        // skipped.
        if (personalizedEvents.isNullOrEmpty()) {
            eventsContainer.visibility = View.GONE
        } else {
            eventsContainer.visibility = View.VISIBLE
            // The heading comes from the remote config label when config and label are both
            // present; otherwise it falls back to a string resource. Which pair is used depends on
            // whether the wizard is finished.
            val listHeading = if (AppPreferences.isWorldCupWizardFinished()) {
                ConfigRepository.instance.get()?.personalizationHeadingLabelMyEvents ?: getString(R.string.events_personalized_heading)
            } else {
                ConfigRepository.instance.get()?.personalizationHeadingLabelEvents ?: getString(R.string.events_default_heading)
            }
            binding.eventsHeading.text = listHeading
            binding.eventsHeaderView.setOnClickListener(TopEventsViewAllClickListener(this))
            // A new adapter is built on every call, so each emission or resume replaces the list
            // contents.
            eventsRecycler.adapter = AttractionListAdapter(
                personalizedEvents,
            ) { attraction ->
                AnalyticsTracker
                    .trackPersonalizationTap("Top event")
                // Opens the details screen with the attraction's surId and the
                // TOP_EVENTS_HORIZONTAL originator.
                startActivity(
                    PersonalizationAttractionDetailsActivity.IntentLauncher.createIntent(
                        requireActivity(),
                        attraction.surId,
                        AttractionDetailsOriginatorEnum.TOP_EVENTS_HORIZONTAL
                    )
                )
            }
        }
    }

    fun updateFavoritesSection() {
        val favoritesContainer = binding.favContainer
        // Counts only attractions whose isAvailable is true; with 7 stored and 5 available, the
        // badge shows 5. This reads AttractionRepository and does not use personalizationData.
        val likedAttractions = AttractionRepository.getAllAttractions()?.filter { it.isAvailable }

        if (likedAttractions.isNullOrEmpty()) {
            favoritesContainer.visibility = View.GONE
        } else {
            favoritesContainer.visibility = View.VISIBLE
            binding.favoritesCount.text = likedAttractions.size.toString()
        }

        // The heading and click listener are set even when the container is hidden, so they are
        // ready when it becomes visible.
        val favoritesHeading = if (AppPreferences.isWorldCupWizardFinished()) {
            ConfigRepository.instance.get()?.personalizationHeadingLabelMyFavorites ?: getString(R.string.favorites_personalized_heading)
        } else {
            ConfigRepository.instance.get()?.personalizationHeadingLabelFavorites ?: getString(R.string.favorites_default_heading)
        }
        binding.favoritesHeading.text = favoritesHeading
        favoritesContainer.setOnClickListener(FavouritesClickListener(this))
    }

    fun configureActionBar() {
        binding.actionBarComponent.run {
            titleText.visibility = View.GONE
            containerLayout.visibility = View.GONE
            searchBox.iconImage.visibility = View.VISIBLE

            root.apply {
                setBackgroundResource(R.drawable.title_bottom_separator_white)
                // Sets the window status bar colour, which changes the whole activity and not only
                // this fragment's view.
                requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.gray_bg_2)
                // Zero elevation removes the shadow, leaving only the separator background as the
                // bottom edge.
                elevation = 0f
            }
        }
    }

    companion object {
        @JvmStatic
        fun animateScale(
            ll: View,
            scaleStart: Float,
            scaleEnd: Float,
            interpolator: OvershootInterpolator?,
            afterAnimFinished: () -> Unit
        ) {
            // The pivot at the top-left corner makes the view shrink toward its top edge.
            ll.pivotX = 0f
            ll.pivotY = 0f

            // Scale X is held at 1, so only the height changes. With 1 to 0.2 on a 500px panel,
            // the visual height ends at 100px while the layout size stays the same.
            ObjectAnimator.ofPropertyValuesHolder(
                ll,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleStart, scaleEnd)
            ).apply {
                duration = 300L
                this.interpolator = interpolator
                // The callback runs when the animation ends, which is where the caller swaps
                // visibilities.
                addListener(AnimationEndListener(
                    afterAnimFinished
                ))
            }.start()
        }
    }
}
