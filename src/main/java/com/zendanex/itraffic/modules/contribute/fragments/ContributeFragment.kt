/*
 * Builds the contribute screen: a toolbar whose back action finishes the host activity, three
 * header views with click listeners, and three horizontal lists of ContributeSubModuleDescriptor
 * entries. The entries come from an activity-scoped ContributeViewModel, and each list shows at
 * most six. A tap on a list entry is first logged through AnalyticsTracker and then routed by
 * list. The first goes to openAddEvent, which shows an options dialog or opens the event editor
 * depending on whether a user profile is stored; the second goes to AddPoiActivity and the third
 * to AddMapErrorActivity, both receiving the tapped descriptor as an intent extra.
 * createBottomSheet builds a bottom-anchored dialog for callers to show.
 */
package com.zendanex.itraffic.modules.contribute.fragments

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import app.contribute.ContributeSpacingDecoration
import app.contribute.ContributeSubModuleAdapter
import app.analytics.AnalyticsTracker
import app.databinding2.ItemLabelBindingBase
import app.databinding2.ScreenMultiListBindingBase
import app.navigation2.EventOptionsDialog
import app.factory.ViewModelFactory
import app.clicks.ContributeClickListener
import app.clicks.ReportCommentClickListener
import app.clicks.SpeechClickListener
import app.mvvm.BaseFragment
import app.viewmodel.ContributeViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.config.ContributeSubModuleDescriptor
import com.zendanex.itraffic.constants.MyEventsOption
import com.zendanex.itraffic.modules.contribute.addMapError.AddMapErrorActivity
import com.zendanex.itraffic.modules.contribute.addPoi.AddPoiActivity
import com.zendanex.itraffic.sharedpreferences.AppPreferences
import com.zendanex.itraffic.ui.activities.events.AddEditEventActivity
import com.zendanex.itraffic.ui.utils.InfoBannerBinder
import com.zendanex.itrafficmon.R

class ContributeFragment : BaseFragment<ScreenMultiListBindingBase, ContributeViewModel>() {
    override fun getLayoutId(): Int = R.layout.fragment_contribute

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        InfoBannerBinder(
            requireActivity(),
            binding!!.actionBarBinding,
            false,
            getString(R.string.fragment_title_contribute),
            true,
            false,
            ArrayList(),
            {
                requireActivity().finish()
            },
            null,
            null
        ).bind()

        binding!!.apply {
            // createViewModel builds a new ViewModelProvider on each call, but the provider
            // returns the instance already held in the activity's store, so every call here sees
            // the same ContributeViewModel. A row is hidden when its items are empty: firstRow
            // follows firstItems, thirdRow follows thirdItems and secondRow follows secondItems.
            firstRow.isVisible = !createViewModel().firstItems().isNullOrEmpty()
            thirdRow.isVisible = !createViewModel().thirdItems().isNullOrEmpty()
            secondRow.isVisible = !createViewModel().secondItems().isNullOrEmpty()

            // Each header view gets its own listener, constructed with the value 2 and this
            // fragment.
            titleView.setOnClickListener(ContributeClickListener(2, this@ContributeFragment))
            subtitleView.setOnClickListener(ReportCommentClickListener(2, this@ContributeFragment))
            detailView.setOnClickListener(SpeechClickListener(2, this@ContributeFragment))

            firstList.apply {
                // getDimension returns pixels as a float and toInt drops the fraction, so 12.75
                // becomes a 12-pixel gap.
                val margin = this.resources.getDimension(R.dimen.margin_vertical)
                addItemDecoration(ContributeSpacingDecoration(margin.toInt()))
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                adapter = ContributeSubModuleAdapter(
                    requireContext(),
                    this.resources.getColor(R.color.magenta_label)
                ) {
                        // The tap is recorded with its label and descriptor before navigation
                        // starts.
                        AnalyticsTracker.trackContributeTap(
                            "Add Event",
                            it
                        )
                    openAddEvent(it) }.apply{
                        // Shows at most six entries: with nine items subList(0, 6) keeps the first
                        // six, with four it keeps all four, and with none the list stays empty.
                        setItems(createViewModel().firstItems().subList(0, 6.coerceAtMost(createViewModel().firstItems().size)))
                    }


            }

            secondList.apply {
                val margin = this.resources.getDimension(R.dimen.margin_vertical)
                addItemDecoration(ContributeSpacingDecoration(margin.toInt()))
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                adapter = ContributeSubModuleAdapter(
                    requireContext(),
                    this.resources.getColor(R.color.yellow_label)
                ) {
                        AnalyticsTracker.trackContributeTap(
                            "Add New POI",
                            it
                        )
                    // The descriptor goes in as an extra under contribute_submodule_key, which
                    // AddPoiActivity reads back and requires to be present.
                    requireActivity().startActivity(
                        Intent(requireContext(),AddPoiActivity::class.java).putExtra(
                            "contribute_submodule_key",it
                        )
                    )
                }.apply{
                    // This adapter takes thirdItems, while the adapter of thirdList takes
                    // secondItems, each again capped at six.
                    setItems(createViewModel().thirdItems().subList(0, 6.coerceAtMost(createViewModel().thirdItems().size)))
                }

            }

            thirdList.apply {
                val margin = this.resources.getDimension(R.dimen.margin_vertical)
                addItemDecoration(ContributeSpacingDecoration(margin.toInt()))
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                adapter = ContributeSubModuleAdapter(
                    requireContext(),
                    this.resources.getColor(R.color.orange_label)
                ) {
                        AnalyticsTracker.trackContributeTap(
                            "Report Map Error",
                            it
                        )
                    // Same hand-off as the POI list, with AddMapErrorActivity receiving the
                    // descriptor under the same key.
                    requireActivity().startActivity(
                        Intent(requireContext(), AddMapErrorActivity::class.java).putExtra(
                            "contribute_submodule_key",it
                        )
                    )
                }.apply{
                    setItems(createViewModel().secondItems().subList(0, 6.coerceAtMost(createViewModel().secondItems().size)))
                }

            }
        }
    }

    /**
     * Builds the sheet but does not show it, so the caller must call show(). The window gets a
     * transparent background, full width, content height and bottom gravity. The attributes object
     * is assigned back to the window so the gravity change takes effect, and touches outside the
     * sheet close it.
     */
    fun createBottomSheet(): BottomSheetDialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        val inflater = LayoutInflater.from(requireContext())
        val binding = ItemLabelBindingBase.inflate(inflater)
        dialog.setContentView(binding.root)
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val lp = window.attributes
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    fun openAddEvent(
        item: ContributeSubModuleDescriptor
    ) {
        // Without a stored user profile, the category id is handed to an EventOptionsDialog with
        // the ADD option instead of opening the editor directly.
        if (AppPreferences.getUserProfile() == null) {
            val id = item.id
            // The cast throws if the fragment is not attached, since activity is then null.
            val fragmentManager = (activity as FragmentActivity).supportFragmentManager
            val dialog = EventOptionsDialog()
            val bundle = Bundle()
            bundle.putSerializable("MY_EVENT_OPTION", MyEventsOption.ADD)
            bundle.putInt("EVENT_CATEGORY", id)
            dialog.arguments = bundle
            dialog.show(fragmentManager, "dialog")
        } else {
            val hostActivity = activity!!
            // With a profile, AddEditEventActivity starts directly, and the category id is the
            // only extra put on this intent.
            val intent = Intent(hostActivity, AddEditEventActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("EVENT_CATEGORY", item.id)
            intent.putExtras(bundle)
            hostActivity.startActivity(intent)
        }
    }

    /**
     * Scoped to the host activity's store, so this fragment shares the ContributeViewModel with
     * any other caller asking that store for it, and the model outlives the fragment's view.
     */
    override fun createViewModel(): ContributeViewModel {
        return ViewModelProvider(
            requireActivity().viewModelStore,
            ViewModelFactory(requireActivity().application as ConsumerItrafficApp),
            CreationExtras.Empty
        )[ContributeViewModel::class]
    }
}
