/*
 * Shows every selectable match in one vertical list under stage headers and date titles, and
 * passes the chosen match ids to the activity-shared PreviewState. onViewCreated wraps matches in
 * SortableItem with selected flags taken from the view model, sorts them and flattens them into
 * header, title and match rows for a DelegatingAdapter. onPause then replaces the view model's ids
 * with those of items still selected, so it needs selectableMatches to have been filled by
 * onViewCreated first.
 */
package app.personalization.ui

import com.zendanex.itraffic.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.DelegatingAdapter
import app.databinding2.RecyclerRelativeBinding
import app.events.listeners.SignInAndNavigationClickListener
import app.model.AttractionCellBinder
import app.model.DescriptorComparator
import app.navigation.preview.FragmentClickListener
import app.personalization.defaults.PersonalizationDefaults
import app.personalization.mapping.PersonalizationMappers
import app.personalization.search.PreviewState
import app.personalization.ui.models.SortableItem
import app.personalization2.PersonalizationConfigCache
import app.tabs.ContentItem
import app.tabs.HeaderDelegate
import app.tabs.HeaderItem
import app.tabs.SelectableMatchDelegate
import app.tabs.TitleDelegate
import app.tabs.TitleItem
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.personalization.constants.Stage
import java.text.SimpleDateFormat
import java.util.Locale

/**
 *  This is the screen showing all matches users can select
 */

class MatchesFragment : Fragment() {
    val viewModel: PreviewState by activityViewModels()
    lateinit var binding: RecyclerRelativeBinding
    lateinit var selectableMatches: ArrayList<SortableItem>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = RecyclerRelativeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // store the selected match ids in the shared view model
        viewModel.selectedMatchIds.clear()
        // Clearing before adding makes deselected matches drop out instead of piling up.
        viewModel.selectedMatchIds.addAll(
            selectableMatches.filter { it.selected }.map { match ->
                match.item.id
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        updateVisibility()
        // configured matches, falling back to the defaults
        val matches =
            PersonalizationMappers.matchMapper.mapAllNullable(PersonalizationConfigCache.instance.get()?.matches)
                ?.toList()
                ?: PersonalizationDefaults.MATCHES
        // map matches to selectable items, keeping earlier selections
        selectableMatches =
            matches.map { match ->
                SortableItem(
                    match,
                    viewModel.selectedMatchIds.contains(match.id),
                )
            } as ArrayList<SortableItem>

        // set layout manager to vertical linear layout
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        val adapter = DelegatingAdapter()
        val sectionItems = mutableListOf<Any>()

        // Starting at an empty string means the first match always gets a date title, since a
        // formatted date is never empty.
        var currentStage: String? = ""
        var currentDate: String? = ""
        // A header is added only when its value differs from the previous match, so grouping
        // relies on this order placing equal stages and equal dates side by side.
        for (sel in selectableMatches.sortedWith(DescriptorComparator<SortableItem>())) {
            val match = sel.item

            // A missing stage counts as GROUP. The text is upper-cased in the English locale
            // before Stage.valueOf, so "semi_final" becomes SEMI_FINAL; text naming no Stage
            // constant makes valueOf throw.
            val stageValue = match.stage ?: "GROUP"
            // The pattern keeps weekday, day and month name but no year or time, so matches on the
            // same day and month share one title.
            val dateTxt =
                SimpleDateFormat("EEEE d MMMM", AttractionCellBinder.currentLocale()).format(match.time)

            // stage header
            if (stageValue != currentStage) {
                // map textual stages to Stage grouping
                val headingText =
                    when (Stage.valueOf(stageValue.uppercase(Locale.ENGLISH))) {
                        Stage.GROUP -> ConsumerItrafficApp.instance.getString(R.string.group_stage)
                        Stage.ROUND_OF_16 -> ConsumerItrafficApp.instance.getString(R.string.round_of_16_stage)
                        Stage.QUARTER_FINAL -> ConsumerItrafficApp.instance.getString(R.string.quarter_finals)
                        Stage.SEMI_FINAL -> ConsumerItrafficApp.instance.getString(R.string.semi_finals)
                        Stage.FINAL -> ConsumerItrafficApp.instance.getString(R.string.fixture_final)
                        Stage.THIRD_PLACE -> ConsumerItrafficApp.instance.getString(R.string.third_place_match)
                    }
                sectionItems.add(HeaderItem(headingText))
                // currentDate is not reset here, so a new stage starting on the same day as the
                // previous match gets a stage header but no repeated date title.
                currentStage = stageValue
            }

            // date header
            if (dateTxt != currentDate) {
                sectionItems.add(TitleItem(dateTxt))
                currentDate = dateTxt
            }
            // Rows come out as a flat run such as header, title, match, match, title, match.
            sectionItems.add(ContentItem(sel))
        }
        adapter.items.clear()
        adapter.items.addAll(sectionItems)
        adapter.addDelegate(HeaderDelegate())
        adapter.addDelegate(TitleDelegate())
        adapter.addDelegate(SelectableMatchDelegate())
        binding.recycler.adapter = adapter

        binding.bottomLayout.setOnClickListener(FragmentClickListener(2, this))

        binding.relativeLayout.setOnClickListener(SignInAndNavigationClickListener(5, this))
    }

    fun updateVisibility() {
        // Runs before any rows are built; the rows are built whether or not the list is shown.
        if (viewModel.hasContent) {
            binding.linearLayout.visibility = View.GONE
            binding.recycler.visibility = View.VISIBLE
        } else {
            binding.linearLayout.visibility = View.VISIBLE
            binding.recycler.visibility = View.GONE
        }
    }
}
