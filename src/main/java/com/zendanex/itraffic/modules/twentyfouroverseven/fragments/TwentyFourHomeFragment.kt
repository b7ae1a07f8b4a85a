/*
 * Shows the 24/7 categories as a three-column grid and hands a tapped category to the list screen.
 * Both fragments take TwentyFourViewModel from the activity, so the category stored here is the
 * one TwentyFourListFragment reads after navigation.
 */
package com.zendanex.itraffic.modules.twentyfouroverseven.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding2.ImageListBinding
import app.events.listeners.MultiActionClickListener
import app.twentyfour.CategoryAdapter
import app.twentyfour.TwentyFourCategoryCallbacks
import com.zendanex.itraffic.R
import twentyfour.TwentyFourContainer
import viewmodel.TwentyFourViewModel

/** The 24/7 start page: a grid of service categories; a tap opens that category's places. */
class TwentyFourHomeFragment : Fragment() {
    /**
     * Set in onCreateView and read in onViewCreated, which the fragment calls in that order.
     */
    private lateinit var binding: ImageListBinding
    private val viewModel: TwentyFourViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached here, because the fragment manager adds the returned root to the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.twenty_four_home_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any action other than 0 to 3 finishes the 24/7 screen.
        binding.icon.setOnClickListener(MultiActionClickListener(4, this))
        binding.recycler.layoutManager = GridLayoutManager(requireContext(), 3)
        // A null category set gives an empty grid instead of no adapter.
        binding.recycler.adapter = CategoryAdapter(
            viewModel.categories() ?: TwentyFourContainer(emptyList()),
            TwentyFourCategoryCallbacks { category ->
                viewModel.category = category
                // Runs after the category is stored, so the list screen finds it when it is
                // created.
                findNavController().navigate(R.id.twentyFourListFragment)
            }
        )
    }
}
