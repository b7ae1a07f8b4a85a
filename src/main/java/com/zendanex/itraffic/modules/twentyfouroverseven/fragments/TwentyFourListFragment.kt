/*
 * Lists the places of the category that TwentyFourHomeFragment stored in the activity-scoped
 * TwentyFourViewModel, under an action bar built by InfoBannerBinder that carries a show-map
 * label. PoiAdapter gets the places and their category, and the callbacks built from this fragment
 * handle a row tap and a call.
 */
package com.zendanex.itraffic.modules.twentyfouroverseven.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.ActionBarRecyclerBinding
import app.events.listeners.NavigationClickListener
import app.twentyfour.PoiAdapter
import app.twentyfour.TwentyFourPoiCallbacks
import app.twentyfour2.MapBackPressLambda
import app.twentyfour2.PoiActionLambda
import app.twentyfour2.PoiCallLambda
import com.zendanex.itraffic.R
import com.zendanex.itraffic.ui.utils.InfoBannerBinder
import com.zendanex.itraffic.utils.NavigationStartHelper
import viewmodel.TwentyFourViewModel

/** The places of the picked 24/7 category: a tap starts directions, the call button dials. */
class TwentyFourListFragment : Fragment() {
    private lateinit var binding: ActionBarRecyclerBinding
    /**
     * Renamed so that the property's getter does not clash on the JVM with the explicit
     * getViewModel below, which returns the same instance.
     */
    @get:JvmName("viewModelDelegate")
    private val viewModel: TwentyFourViewModel by activityViewModels()
    lateinit var navigationStartHelper: NavigationStartHelper

    fun getViewModel(): TwentyFourViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate, before any view exists, so it is ready when onViewCreated wires the
        // list callbacks.
        navigationStartHelper = NavigationStartHelper(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.twenty_four_list_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no category stored, the screen keeps its inflated layout with no banner binding and
        // no adapter.
        val category = viewModel.category ?: return
        // The action bar: back to the categories, the category's name and the switch to its map.
        InfoBannerBinder(requireActivity(), binding.includedBinding, false, category.getName(), true, false,
            arrayListOf<View>(TextView(requireContext()).apply {
                text = getString(R.string.twenty_four_show_map)
                setTextAppearance(R.style.MediumLabelPrimaryTextView)
                gravity = Gravity.CENTER_VERTICAL
                // this@TwentyFourListFragment is needed because inside apply, this is the
                // TextView.
                setOnClickListener(NavigationClickListener(2, this@TwentyFourListFragment))
            }),
            MapBackPressLambda(this), null, null
        ).bind()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = PoiAdapter(
            requireContext(),
            category.pois,
            category,
            TwentyFourPoiCallbacks(PoiActionLambda(0, this), PoiCallLambda(this))
        )
    }
}
