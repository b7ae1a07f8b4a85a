/*
 * Runs a search screen whose text watcher and restore path both feed typed text into search, which
 * starts a cancellable background job and shows its results in a RecyclerView. The view model's
 * hasResults flag gates the whole flow: until it is true, searches only reset the message view,
 * and the screen shows an "enter letters" prompt. The view model also holds the running job and
 * the last query, so a screen rebuilt after rotation reuses them. onCreate wires the views, sizes
 * a status-bar spacer, and either searches at once or waits for hasResults to change.
 */
package com.zendanex.itraffic.personalization.ui.activities

import app.tabs.AttractionDelegate
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.map.ui.BaseActivity
import com.zendanex.itraffic.R
import app.databinding2.SearchBaseBinding
import app.twentyfour.SpacingDecoration
import app.util.AppUtils
import app.listeners.KeyboardHidingListener
import app.listeners.SearchTextWatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.events.listeners.ActivityActionClickListener
import app.personalization.items.SearchItem
import app.personalization.search.SearchContinuation
import selection.SearchItemClickListener
import app.runnables.WatchdogAndFocusTask
import app.personalization.search.PersonalizationSearchViewModel

class PersonalizationSearchActivity : BaseActivity() {

    lateinit var binding: SearchBaseBinding

    /**
     * Obtained through viewModels, so hasResults, query and searchJob outlive a rebuild of this
     * activity.
     */
    private val viewModel by viewModels<PersonalizationSearchViewModel>()

    fun search(query: String) {
        // The spinner is shown only when a search can actually start, which is decided again on
        // the check below.
        if (viewModel.hasResults.value == true) {
            binding.includedBinding.progressBar.visibility = View.VISIBLE
        }
        // Runs once per finished search, or at once for a blank query, and picks between the
        // message view and the result list.
        val onResult: (List<SearchItem>) -> Unit = { results ->
            binding.includedBinding.progressBar.visibility = View.GONE
            if (results.isEmpty() && !binding.includedBinding.inputText.text.isBlank()) {
                // The message shown here is whatever searchCurrentText last set, normally
                // search_no_data.
                binding.titleView.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            } else {
                // An empty list with blank input also lands here, so clearing the box installs an
                // empty adapter instead of showing a message.
                binding.recyclerView.adapter = AttractionDelegate(
                    results.map { p -> p.attraction },
                    SearchItemClickListener(1, this@PersonalizationSearchActivity)
                )
                binding.titleView.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            }
        }
        if (viewModel.hasResults.value == true) {
            // Stored on the view model so the running job and a rebuilt screen see the latest
            // query.
            viewModel.query = query
            // Cancel the previous search before starting a new one
            viewModel.searchJob?.cancel()
            // A query of only spaces, e.g. "   ", skips the background job and clears the list
            // through onResult.
            if (query.trim().isEmpty()) {
                onResult(emptyList())
            } else {
                // The job is kept so the next call can cancel it, which stops a slow old query
                // from overwriting newer results.
                viewModel.searchJob = GlobalScope.launch {
                    // The search runs off the main thread on GlobalScope; SearchContinuation hands
                    // its results to onResult on Main.
                    SearchContinuation(viewModel, onResult, query)(this)
                }
            }
        }
    }

    fun searchCurrentText() {
        binding.titleView.visibility = View.GONE
        // Swaps the prompt for the no-data text before searching, so an empty result reads as "no
        // data" rather than "enter letters".
        binding.titleView.setText(R.string.search_no_data)
        val text = binding.includedBinding.inputText.text.toString().trim()
        // Empty input after trimming starts nothing, and the title view stays hidden.
        if (text.isNotEmpty()) {
            search(text)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate view with data binding
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.search_base, null, false)
        setContentView(binding.root)

        // Configure window for edge-to-edge
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // LAYOUT_FULLSCREEN lets content draw under the status bar, so the divider view below
            // is sized to reserve that space.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = Color.TRANSPARENT
        }

        binding.divider.apply {
            // With a status_bar_height resource, its pixel size is used. Otherwise the top of the
            // visible display frame is used. For example, a frame starting at y = 63 gives a 63 px
            // spacer.
            layoutParams = (layoutParams as ViewGroup.LayoutParams).also { lp ->
                lp.height = this@PersonalizationSearchActivity.resources.getIdentifier("status_bar_height", "dimen", "android").let {
                    if (it > 0) this@PersonalizationSearchActivity.resources.getDimensionPixelSize(it) else Rect()
                        .also { rect ->
                            window.decorView.getWindowVisibleDisplayFrame(rect)
                        }.top
                }
            }
        }

        // Set up the search box
        binding.includedBinding.apply {
            rootLayout.visibility = View.GONE
            iconImage.visibility = View.GONE
            inputText.hint = getString(R.string.view_personalization_search_hint)
            clearButton.apply {
                setImageResource(R.drawable.search_clear)
                setOnClickListener(ActivityActionClickListener(3, this@PersonalizationSearchActivity))
            }
        }

        binding.includedBinding.progressBar.visibility = View.GONE

        // Handle text changes in the search field
        binding.includedBinding.inputText.addTextChangedListener(SearchTextWatcher(this))

        // Runs on the main looper 500 ms after onCreate, once the window has had time to lay out.
        Handler(Looper.getMainLooper()).postDelayed(WatchdogAndFocusTask(3, this), 500)

        // Show empty message by default
        if (viewModel.hasResults.value != true) {
            binding.titleView.visibility = View.VISIBLE
            binding.titleView.setText(R.string.search_enter_letters)
        }

        // Add space between items in the list
        val padding = AppUtils.dpToPx(this@PersonalizationSearchActivity, 4).toInt()
        // Item spacing is 4 dp converted to pixels by AppUtils.dpToPx and truncated to an int.
        binding.recyclerView.addItemDecoration(SpacingDecoration(padding))
        binding.recyclerView.onFlingListener = KeyboardHidingListener(this)

        // With results already available, for instance after rotation, the current text is
        // searched at once.
        if (viewModel.hasResults.value == true) {
            searchCurrentText()
        } else
            viewModel.hasResults.observe(this) {
                searchCurrentText()
            }
    }


}
