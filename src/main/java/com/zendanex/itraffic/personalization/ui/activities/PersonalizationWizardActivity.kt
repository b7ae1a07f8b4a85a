/*
 * Drives a two-page setup wizard in a ViewPager2, then saves the collected answers and returns
 * RESULT_OK to the caller. updateStep is the single place that keeps the header texts, progress
 * bar, status text, back button and action button in line with the pager position. goToNextPage,
 * goToPreviousPage and onBackPressed call it after moving the pager. The pager gets its adapter
 * only once the user fetch started in onCreate reports back. The PreviewState view model holds the
 * answers, the repository and the pending save callback, which lets a save survive a rebuild of
 * the activity.
 */
package com.zendanex.itraffic.personalization.ui.activities

import app.analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.LocaleManagerCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.R
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.sharedpreferences.AppPreferences
import com.zendanex.itraffic.utils.DialogUtils
import app.map.ui.BaseActivity
import app.databinding2.ProgressPagerBinding
import app.util.AppUtils
import app.personalization.ui.InterestsFragment
import app.personalization.ui.MatchesFragment
import app.personalization.ui.NameEntryFragment
import fragments.SaveResultCallback
import fragments.TransportationFragment
import helpers.AlternateDialogClickHandler
import app.listeners.DialogClickHandler
import helpers.PageChangeListener
import helpers.WizardNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.events.listeners.DialogAndWizardClickListener
import app.events.listeners.MixedActionClickListener
import app.events.listeners.SearchAndWizardClickListener
import loaders.UserLoadCallback
import app.analytics.AnalyticsParams
import app.personalization.PersonalizationUserAttributes
import app.personalization2.SavePersonalizationAttributesJob
import app.personalization2.fetchPersonalizationUser
import app.personalization.search.PreviewState

class PersonalizationWizardActivity : BaseActivity(), WizardNavigator {

    private lateinit var binding: ProgressPagerBinding
    /**
     * Set by submitPersonalization and dismissed both by the save callback and in onDestroy.
     */
    private var loadingDialog: com.afollestad.materialdialogs.MaterialDialog? = null

    /**
     * Last position accepted by updateStep. onBackPressed reads it to name the page being left in
     * analytics.
     */
    private var currentStep = DEFAULT_STEP
    private val viewModel by viewModels<PreviewState>()

    inner class WizardPagerAdapter(fm: FragmentActivity) : FragmentStateAdapter(fm) {
        // Caps the pager at positions 0 and 1, so createFragment is only asked for
        // NameEntryFragment and InterestsFragment.
        override fun getItemCount(): Int {
            // Only the first two steps are shown
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> NameEntryFragment()
                1 -> InterestsFragment()
                2 -> MatchesFragment()
                3 -> TransportationFragment()
                else -> throw IllegalArgumentException()
            }
        }
    }


    override fun goToNextPage() {
        // updateStep reads currentItem back after setting it, so the header follows the position
        // the pager actually took.
        binding.contentPager.currentItem = binding.contentPager.currentItem + 1
        updateStep(binding.contentPager.currentItem)
    }

    fun goToPreviousPage() {
        binding.contentPager.currentItem = binding.contentPager.currentItem - 1
        updateStep(binding.contentPager.currentItem)
    }

    fun updateStep(position: Int) {
        // Only the first two steps are handled
        if (position >= 2 || position < 0) return
        this.currentStep = position
        when (position) {
            0 -> setHeaderText(
                R.string.personalization_wizard_slide_1_title,
                R.string.personalization_wizard_slide_1_info
            )
            1 -> setHeaderText(
                R.string.personalization_wizard_slide_2_title,
                R.string.personalization_wizard_slide_2_info
            )
            2 -> setHeaderText(
                R.string.personalization_wizard_slide_3_title,
                R.string.personalization_wizard_slide_3_info
            )
            3 -> setHeaderText(
                R.string.personalization_wizard_slide_4_title,
                R.string.personalization_wizard_slide_4_info
            )
            else -> throw IllegalArgumentException()
        }
        val step = position + 1
        // Progress is the share of the two steps reached. Position 0 gives step 1 and (1 / 2.0) *
        // 100 = 50, while position 1 gives 100.
        val value = (step / 2.0) * 100.0
        binding.progressIndicator.progress = value.toInt()
        // Formats the status string with the 1-based step and the total of 2, e.g. step 2 of 2.
        binding.statusText.text = getString(
            R.string.personalization_wizard_progress_status,
            step,
            2
        )
        if (position == 0) {
            binding.backButton.visibility = View.GONE
        } else {
            binding.backButton.visibility = View.VISIBLE
        }
        // The last page turns the action button into a green submit button with a check icon.
        // Other pages show the blue next button.
        if (position == 1) {
            setNavigationButton(
                R.string.wizard_button_submit,
                R.drawable.button_rounded_green,
                R.drawable.arrow_checked_white
            )
        } else {
            setNavigationButton(
                R.string.wizard_button_next,
                R.drawable.button_rounded_blue,
                R.drawable.arrow_blue
            )
        }
    }

    /**
     * Shows a blocking message dialog, saves the collected attributes on the IO dispatcher, and
     * dismisses the dialog from the save callback. On success it logs "Edit" or "Add" and finishes
     * with RESULT_OK and PERSONALIZATION_DATA_SAVED = true. On failure it shows an error dialog
     * offering OK and retry.
     * Called again by a screen rebuilt while the save runs, it starts no second save: that screen
     * takes the running one's result.
     */
    fun submitPersonalization() {
        loadingDialog =
            DialogUtils.showMessageDialog(this, getString(R.string.wizard_saving_info_modal_text))

        // Captures this activity, so results are shown on whichever screen registered the callback
        // last.
        val onSaved: (Boolean) -> Unit = { success ->
            DialogUtils.dismissDialog(loadingDialog)
            if (success) {
                val tracker = AnalyticsTracker
                // Read at save time: if the wizard was already finished before, the event is
                // logged as an edit, otherwise as an add.
                val isEditing = AppPreferences.isWorldCupWizardFinished()
                val operation = if (isEditing) "Edit" else "Add"
                tracker.logEvent(
                    "user_completed_worldcup_wizard",
                    mapOf("operation" to operation),
                    System.currentTimeMillis()
                )

                val intent = Intent()
                intent.putExtra("PERSONALIZATION_DATA_SAVED", true)
                setResult(RESULT_OK, intent)
                finish()
            } else {
                com.afollestad.materialdialogs.MaterialDialog.Builder(this).apply {
                    title(R.string.worldcup_wizard_loading_data_error_title)
                    // The error dialog cannot be dismissed by back or an outside tap, so the user
                    // must choose OK or retry.
                    cancelable(false)
                    canceledOnTouchOutside(false)
                    content(R.string.worldcup_wizard_loading_data_error_text)
                    positiveText(R.string.dialog_button_ok)
                    onPositive(AlternateDialogClickHandler(0, this@PersonalizationWizardActivity))
                    negativeText(R.string.retry_button_text)
                    onNegative(DialogClickHandler(0, this@PersonalizationWizardActivity))
                }.show()
            }
        }

        val model = viewModel
        // toList copies each selection, so the save uses the answers as they were at submit, even
        // if the view model changes while it runs.
        val attributes = PersonalizationUserAttributes(
            name = model.name,
            hasTickets = model.hasContent,
            matchesIds = model.selectedMatchIds.toList(),
            teamsIds = model.teams.toList(),
            interestsIds = model.selectedInterestIds.toList(),
            preferredTransportationMode = model.transportationMode?.name
        )
        val callback = SaveResultCallback(1, onSaved)
        val repository = model.repository
        // onSaved being set marks a save already in flight. The new callback is stored before this
        // check, so even a call that returns early redirects that save's result to this screen.
        val running = model.onSaved != null
        model.onSaved = callback
        if (running) return
        // The save runs on the IO dispatcher and reports through model::saved rather than directly
        // to this activity.
        GlobalScope.launch(Dispatchers.IO) {
            SavePersonalizationAttributesJob(attributes, repository, model::saved)()
        }
    }

    fun setHeaderText(@StringRes titleRes: Int, @StringRes textRes: Int) {
        binding.titleText.setText(titleRes)
        binding.footerText.setText(textRes)
    }

    fun setNavigationButton(
        @StringRes textRes: Int,
        @DrawableRes backgroundRes: Int,
        @DrawableRes drawableRes: Int
    ) {
        // Use the app locale if one is set, otherwise the system locale
        val context: Context = ConsumerItrafficApp.getContext()
        val appLocales = AppCompatDelegate.getApplicationLocales()
        // The first app locale set through AppCompatDelegate wins, and the first system locale is
        // the fallback.
        val locale = if (!appLocales.isEmpty()) {
            appLocales.get(0)
        } else {
            LocaleManagerCompat.getSystemLocales(context).get(0)
        }
        // For Arabic, compared without case, the icon goes on the left. Every other language, or a
        // null locale, puts it on the right.
        if (locale?.language.equals("ar", true)) {
            binding.actionButton.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)
        } else {
            binding.actionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0)
        }
        binding.actionButton.setBackgroundResource(backgroundRes)
        binding.actionButton.setText(textRes)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate view with data binding
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.progress_pager, null, false)
        setContentView(binding.root)

        // Configure the status bar
        window.statusBarColor = ContextCompat.getColor(this, R.color.map_header)
        // setLightStatusBar is called with false, matching the map_header status bar colour set
        // just above.
        AppUtils.setLightStatusBar(window, false)

        binding.actionButton.setOnClickListener(
            MixedActionClickListener(
                4,
                this
            )
        )

        binding.backButton.setOnClickListener(
            DialogAndWizardClickListener(
                4,
                this
            )
        )

        binding.closeButton.setOnClickListener(
            SearchAndWizardClickListener(
                2,
                this
            )
        )

        // Sets the header, progress and buttons for the first page before the pager has an
        // adapter.
        updateStep(DEFAULT_STEP)

        // Handed to UserLoadCallback, so the pager gets its adapter and page callback only once
        // the user fetch reports back.
        val onUserLoaded: () -> Unit = {
            binding.contentPager.adapter = WizardPagerAdapter(this)
            binding.contentPager.registerOnPageChangeCallback(
                PageChangeListener(
                    this
                )
            )
        }
        val model = viewModel
        val callback = UserLoadCallback(model, onUserLoaded, 1)
        val repository = model.repository
        // The user fetch runs on the IO dispatcher. Until its callback runs, the pager has no
        // pages.
        GlobalScope.launch(Dispatchers.IO) {
            fetchPersonalizationUser(repository, callback)
        }
        // A save submitted before the screen was rebuilt (the device turned) still runs: this
        // screen takes its result.
        if (model.onSaved != null) submitPersonalization()
    }

    override fun onBackPressed() {
        // Only the first page leaves the screen. On any later page, back steps the pager back one
        // page instead.
        if (binding.contentPager.currentItem == 0) {
            super.onBackPressed()
            // Runs after super.onBackPressed and records which page was left, with Fragment as the
            // fallback for an unknown step.
            val isEditing: Boolean = AppPreferences.isWorldCupWizardFinished()
            AnalyticsTracker.trackWorldcupWizard(
                when (currentStep) {
                    0 -> NameEntryFragment::class.java
                    1 -> InterestsFragment::class.java
                    2 -> MatchesFragment::class.java
                    3 -> TransportationFragment::class.java
                    else -> Fragment::class.java
                }, isEditing
            )
        } else {
            goToPreviousPage()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any saving dialog still showing, so it does not outlive this activity's
        // window.
        DialogUtils.dismissDialog(loadingDialog)
    }

    companion object {
        /**
         * The wizard starts at the first page, position 0.
         */
        const val DEFAULT_STEP = 0
    }

}
