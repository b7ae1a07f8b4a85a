/*
 * Base fragment for a destination search driven by a text field with a short delay between typing
 * and searching. updateQuery stores the new text, cancels the search manager and then either shows
 * recent searches for empty text or calls searchFor. searchFor waits searchDelayMillis in the view
 * lifecycle scope and then queries the search manager with a SearchResultsCallback. The action
 * button switches between clear and microphone, and recognized speech comes back through
 * onActivityResult into the text field. View fields are set in onViewCreated and nulled in
 * onDestroyView, and subclasses supply ids, the adapter, the search manager and the hooks.
 */
package com.zendanex.itraffic.msgplaces.search.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognizerIntent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zendanex.itraffic.R
import com.zendanex.itraffic.msgplaces.analytics.SearchAnalyticsManager
import com.zendanex.itraffic.msgplaces.analytics.SearchExitPoint
import com.zendanex.msgcommons.entity.Destination
import destinationsearch.RecyclerAdapter
import destinationsearch.SearchResultsCallback
import destinationsearch.SearchSubmitListener
import destinationsearch.SearchTextWatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.search4.ItemDecoration
import app.util.AppUtils
import app.view.util.ViewUtils

abstract class AbstractDestinationSearchFragment : Fragment() {
    
    /**
     * Role of the action button: CLEAR empties the text field and MIC starts speech recognition;
     * updateAdditionalAction keeps the icon in step with it.
     */
    enum class SearchAdditionalActions {
        CLEAR,
        MIC
    }
    
    /**
     * Request code given to startActivityForResult for speech; onActivityResult only accepts
     * results carrying this same code.
     */
    open val speechRequestCode = 0x152
    /**
     * Wait before a query is sent; if searchText changes during the wait, the older query is
     * dropped.
     */
    protected open val searchDelayMillis: Long = 400
    /**
     * Delay between view creation and focusing the field with the keyboard shown.
     */
    protected open val focusDelayMillis: Long = 100
    var pendingQuery: String? = null
    var results: List<Destination>? = null
    
    protected abstract fun getPlaceholderViewId(): Int?
    
    var loadingView: View? = null
    private var actionButton: ImageView? = null
    private var resultsList: RecyclerView? = null
    private var emptyStateView: View? = null
    
    private var placeholderView: View? = null
    protected abstract fun getActionButtonId(): Int
    protected abstract fun getSearchEditTextId(): Int
    var searchEditText: EditText? = null
    var additionalAction = SearchAdditionalActions.MIC
    abstract fun canSearch(): Boolean
    abstract fun onSearchSubmitted(query: String)
    protected abstract fun hasRecentSearches(): Boolean
    private var searchJob: Job? = null
    /**
     * Last text accepted by updateQuery; the delayed job in searchFor compares against it.
     */
    var searchText = ""
    
    protected abstract fun getSearchManager(): ItemDecoration
    protected abstract fun createAdapter(results: List<@JvmWildcard Destination>): RecyclerAdapter<*>

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK, so only a successful recognition that returned data is used.
        if (requestCode == this.speechRequestCode && resultCode == -1 && data != null) {
            // Takes the first recognized alternative and puts it in the field, where it meets the
            // same text watcher as typed input.
            data.getStringArrayListExtra("android.speech.extra.RESULTS")
                ?.let { searchEditText?.setText(it[0]) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Disabled first so the following onBackPressed reaches the next handler instead
                // of coming back here.
                isEnabled = false
                // Leaving by back press is recorded as an aborted session with no selected result.
                SearchAnalyticsManager.endSearchSession2(
                    exitPoint = SearchExitPoint.ABORTION,
                    selectedResult = null
                )
                requireActivity().onBackPressed()
            }
        })
    }

    override fun onPause() {
        super.onPause()
        view?.let { ViewUtils.hideKeyboardFromView(requireActivity(), it) }
    }

    /**
     * An empty list swaps the list for the empty state and keeps the old adapter; otherwise a new
     * adapter is built on every call.
     */
    open fun showResults(results: List<Destination>) {
        if (AppUtils.isCollectionEmpty(results)) {
            resultsList?.visibility = View.GONE
            emptyStateView?.visibility = View.VISIBLE
            return
        }

        resultsList?.visibility = View.VISIBLE
        emptyStateView?.visibility = View.GONE

        val adapter = this.createAdapter(results)
        if (AppUtils.isStringNotEmpty(text = searchText)) {
            // Any single character in the Unicode Arabic block marks the whole query as Arabic, so
            // mixed Latin and Arabic text counts.
            adapter.setIsArabic(searchText.any { Character.UnicodeBlock.of(it) == Character.UnicodeBlock.ARABIC })
        }

        resultsList?.adapter = adapter
    }

    /**
     * Locks on the fragment instance, so two calls cannot interleave their updates of searchText
     * and the views.
     */
    @Synchronized
    fun updateQuery(query: String, ignoreDuplicate: Boolean) {
        // Compares trimmed text, so "cafe" followed by "cafe " is skipped unless ignoreDuplicate
        // is true; the untrimmed query is what gets stored and searched.
        if (!ignoreDuplicate && searchText.trim() == query.trim()) {
            return
        }
        searchText = query
        // Any running search in the search manager is cancelled before the new query takes over.
        getSearchManager().cancel()
        emptyStateView?.visibility = View.GONE
        loadingView?.visibility = View.VISIBLE
        // Empty text sets the button back to microphone and puts recent searches or the
        // placeholder in place of results.
        if (AppUtils.isStringEmpty(text = query)) {
            updateAdditionalAction(nearMe = true)
            resultsList?.visibility = View.GONE
            loadingView?.visibility = View.GONE
            emptyStateView?.visibility = View.GONE
            showRecentSearches()
            return
        }
        this.searchFor(query)
    }

    /**
     * Nulls the view references once the view is gone, so every use of these fields has to allow
     * null.
     */
    override fun onDestroyView() {
        emptyStateView = null
        loadingView = null
        actionButton = null
        resultsList = null
        searchEditText = null
        placeholderView = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadingView = requireView().findViewById(R.id.loading)
        actionButton = requireView().findViewById(R.id.action_button)
        actionButton?.setOnClickListener {
            if (additionalAction == SearchAdditionalActions.CLEAR) {
                searchEditText?.setText("")
            } else {
                // Voice input; the recognized text arrives in onActivityResult
                startActivityForResult(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), speechRequestCode)
            }
        }
        resultsList = requireView().findViewById(R.id.results_list)
        emptyStateView = requireView().findViewById(R.id.empty_view)
        getPlaceholderViewId()?.let {
            placeholderView = view.findViewById(it)
        }
        // The back button id from the subclass must exist in this layout, or the non-null
        // assertion throws.
        view.findViewById<View>(getActionButtonId())!!.setOnClickListener {
            requireActivity().onBackPressed()
        }
        searchEditText = requireView().findViewById(getSearchEditTextId())
        searchEditText?.addTextChangedListener(SearchTextWatcher(this))
        // The context check skips focusing if the fragment was detached during the delay.
        Handler(Looper.getMainLooper()).postDelayed({
            if (context != null) {
                searchEditText?.requestFocus()
                val imm =
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // 1 is InputMethodManager.SHOW_IMPLICIT.
                imm.showSoftInput(searchEditText, 1)
            }
        }, focusDelayMillis)
        searchEditText?.setOnEditorActionListener(SearchSubmitListener(this))
        // Optional starting query, applied at the end once listeners and the list are set up.
        val searchTerm = arguments?.getString("SEARCH_TERM")

        // Matches the starting MIC state of additionalAction.
        actionButton?.setImageResource(R.drawable.ic_microphone)
        // A fling on the results hides the keyboard; returning false leaves normal fling handling
        // to the RecyclerView.
        resultsList?.onFlingListener = object : RecyclerView.OnFlingListener() {
            override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                requireActivity().currentFocus?.let { currentFocus ->
                    val inputMethodManager = requireActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(
                        currentFocus.windowToken,
                        InputMethodManager.RESULT_UNCHANGED_SHOWN
                    )
                }
                return false
            }
        }

        this.showRecentSearches()

        loadingView?.visibility = View.GONE

        // The term is set after the text watcher is attached, so it takes the same route as
        // typing.
        if (searchTerm != null &&
            !searchTerm.isBlank()
        ) {
            searchEditText = requireView().findViewById(getSearchEditTextId())
            searchEditText?.setText(searchTerm)
        }
    }

    /**
     * Shows the list, hides the placeholder and switches the button to clear before restarting the
     * delayed search.
     */
    private fun searchFor(query: String) {
        resultsList?.visibility = View.VISIBLE
        placeholderView?.visibility = View.INVISIBLE
        this.updateAdditionalAction(nearMe = false)
        searchJob?.cancel()
        getSearchManager().cancel()
        // lifecycleScope of the view owner cancels this job when the view is destroyed; the
        // previous job was cancelled above.
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(searchDelayMillis)
            // Only search if the text did not change while waiting
            if (isActive && query == searchText) {
                getSearchManager().searchDestinations(query, 10000L, SearchResultsCallback(this@AbstractDestinationSearchFragment))
            }
        }
    }

    /**
     * nearMe true selects MIC and false selects CLEAR; the icon is only set when the state
     * actually changes.
     */
    private fun updateAdditionalAction(nearMe: Boolean) {
        if (nearMe) {
            if (additionalAction !== SearchAdditionalActions.MIC) {
                additionalAction = SearchAdditionalActions.MIC
                actionButton?.setImageResource(R.drawable.ic_microphone)
            }
            return
        }
        if (additionalAction !== SearchAdditionalActions.CLEAR) {
            additionalAction = SearchAdditionalActions.CLEAR
            actionButton?.setImageResource(R.drawable.ic_search_clear)
        }
    }

    /**
     * A placeholder view, when present, is shown instead of recents; otherwise recents are listed
     * only when the subclass reports some.
     */
    protected open fun showRecentSearches() {
        if (placeholderView != null) {
            placeholderView?.visibility = View.VISIBLE
            resultsList?.visibility = View.GONE
        } else if (this.hasRecentSearches()) {
            val recentSearchesList = ArrayList<Destination>()
            var count = 0
            for (recentSearch in getSearchManager().getResults()) {
                // count starts at 0 and stops only once it exceeds 50, so entries 0 to 50 are
                // added: at most 51.
                if (count > 50) {
                    break
                }
                recentSearchesList.add(recentSearch)
                count++
            }
            showResults(recentSearchesList)
        }
    }
}
