package com.zendanex.itraffic.personalization.ui.helpers

import android.view.View
import app.databinding2.TextItemBinding

/** The root view of the details screen's tag badge, faded with the header. */
val TextItemBinding.rootLayout: View
    get() = root
