package com.zendanex.itraffic.modules.more.fragments

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.map.ui.DestinationOrContributeClickListener

/**
 * More's Contribute: opens ContributeActivity through the More screen's listener, so that the
 * contribute screen's back (it finishes its activity) closes only Contribute. It shows nothing.
 */
class ContributeDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showsDialog = false
        // A copy restored after recreation has already opened it.
        if (savedInstanceState == null) {
            val more = requireParentFragment()
            DestinationOrContributeClickListener(1, more).onClick(more.requireView())
        }
        dismiss()
    }
}
