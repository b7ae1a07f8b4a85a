/*
 * Lets the user pick interests and one transport mode from two grids and copies those picks into
 * the activity-shared PreviewState. Interests come from the cached configuration passed through
 * PersonalizationMappers, or from PersonalizationDefaults.INTERESTS when that mapping gives null;
 * transport options always come from the defaults. onViewCreated sets each item's starting
 * selected flag from the view model, and saveSelections writes the flags back on every interest
 * tap and in onPause.
 */
package app.personalization.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding2.DualListBinding
import app.dorverix.ActionDispatcher
import app.personalization.defaults.PersonalizationDefaults
import app.personalization.mapping.PersonalizationMappers
import app.personalization.search.PreviewState
import personalization.InterestItem
import app.selection.SelectableItem
import app.personalization2.PersonalizationConfigCache
import app.util.AppUtils
import app.tabs.IconTextAdapter
import app.tabs.InterestAdapter
import app.twentyfour.SpacingDecoration

/**
 *
 * This is the screen to have users select their favourite topics to follow
 *
 */
class InterestsFragment : Fragment() {
    lateinit var binding: DualListBinding
    val viewModel: PreviewState by activityViewModels()
    /**
     * saveSelections reads the selected flags of these same objects, which are also the list
     * handed to InterestAdapter.
     */
    val interestItems = ArrayList<InterestItem>()
    val transportItems = ArrayList<SelectableItem>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DualListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        saveSelections()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        val cachedInterests =
            PersonalizationMappers.interestMapper.mapAllNullable(PersonalizationConfigCache.instance.get()?.interests)
                ?.toList()
                ?: PersonalizationDefaults.INTERESTS
        // Cleared first because the fragment and its fields outlive its view, and onViewCreated
        // runs again each time the view is recreated.
        interestItems.clear()
        cachedInterests.forEach { interest ->
            interestItems.add(
                InterestItem(interest, viewModel.selectedInterestIds.contains(interest.interestId)),
            )
        }
        val tMode = viewModel.transportationMode
        transportItems.clear()
        // An option starts selected only when its mode equals the stored mode, so at most the
        // matching options start selected.
        PersonalizationDefaults.TRANSPORTATION_OPTIONS.forEach { opt ->
            transportItems.add(SelectableItem(opt, tMode == opt.transportationMode))
        }

        // interests in 3 columns
        binding.topList.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.topList.addItemDecoration(
            SpacingDecoration(AppUtils.dpToPx(requireContext(), 4f).toInt()),
        )
        binding.topList.adapter =
            InterestAdapter(interestItems) { saveSelections() }

        // transport in 2 columns
        binding.bottomList.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.bottomList.addItemDecoration(
            SpacingDecoration(AppUtils.dpToPx(requireContext(), 4f).toInt()),
        )
        binding.bottomList.adapter =
            IconTextAdapter(transportItems) { ActionDispatcher(2, this).invoke() }
    }

    /**
     * Rebuilds the interest ids from scratch, so deselected ids drop out. For transport, the first
     * selected item's mode is looked up in TRANSPORTATION_OPTIONS; no match stores null, and no
     * selected item leaves the stored mode unchanged.
     */
    fun saveSelections() {
        // interests
        viewModel.selectedInterestIds.clear()
        viewModel.selectedInterestIds.addAll(
            interestItems.filter { it.selected }.map { it.interest.interestId },
        )

        // transport
        transportItems.firstOrNull { it.selected }?.let { selected ->
            viewModel.transportationMode =
                PersonalizationDefaults.TRANSPORTATION_OPTIONS.firstOrNull { it.transportationMode == selected.item.transportationMode }
                    ?.transportationMode
        }
    }
}
