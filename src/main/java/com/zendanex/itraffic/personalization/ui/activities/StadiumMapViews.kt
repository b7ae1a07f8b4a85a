package com.zendanex.itraffic.personalization.ui.activities

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.databinding2.ConstraintIncludeBinding
import app.databinding2.SearchBoxLayoutBinding

// The stadium map screen's views under the names the screen gives them.

/** The layout the destination menu is shown in. */
val ConstraintIncludeBinding.lowerMenuChild: ViewGroup get() = container

val SearchBoxLayoutBinding.title: TextView get() = titleText
val SearchBoxLayoutBinding.closeButton: ImageView get() = iconImage
