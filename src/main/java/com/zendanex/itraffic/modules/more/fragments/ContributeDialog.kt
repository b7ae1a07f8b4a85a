package com.zendanex.itraffic.modules.more.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zendanex.itraffic.R
import com.zendanex.itraffic.modules.contribute.fragments.ContributeFragment

/** The contribute screen as a sheet over the More tab. */
class ContributeDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.fragmentContainer }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After recreation the child fragment manager restores the fragment itself.
        if (childFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
            childFragmentManager.beginTransaction().add(R.id.fragmentContainer, ContributeFragment()).commit()
        }
    }
}
