package com.zendanex.itraffic.modules.twentyfouroverseven.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.ActionBarRecyclerBinding
import app.twentyfour.PoiAdapter
import app.twentyfour.TwentyFourPoiCallbacks
import app.twentyfour2.PoiActionLambda
import app.twentyfour2.PoiCallLambda
import com.zendanex.itraffic.R
import com.zendanex.itraffic.utils.NavigationStartHelper
import viewmodel.TwentyFourViewModel

/** The places of the picked 24/7 category: a tap starts directions, the call button dials. */
class TwentyFourListFragment : Fragment() {
    private lateinit var binding: ActionBarRecyclerBinding
    @get:JvmName("viewModelDelegate")
    private val viewModel: TwentyFourViewModel by activityViewModels()
    lateinit var navigationStartHelper: NavigationStartHelper

    fun getViewModel(): TwentyFourViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationStartHelper = NavigationStartHelper(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.twenty_four_list_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val category = viewModel.category ?: return
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = PoiAdapter(
            requireContext(),
            category.pois,
            category,
            TwentyFourPoiCallbacks(PoiActionLambda(0, this), PoiCallLambda(this))
        )
    }
}
