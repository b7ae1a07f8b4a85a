package com.zendanex.itraffic.worldcup.ui.preview

import app.databinding2.RouteBoxLayoutBinding
import app.databinding2.TextRowBaseBinding

/*
 * The preview screen names the three route rows and their views by what they show; the binding
 * holds them as boxes and title/subtitle rows.
 */
internal val RouteBoxLayoutBinding.rout1: TextRowBaseBinding get() = firstBox
internal val RouteBoxLayoutBinding.rout2: TextRowBaseBinding get() = secondBox
internal val RouteBoxLayoutBinding.rout3: TextRowBaseBinding get() = thirdBox

/** The row's frame, hidden while no route fills it. */
internal val TextRowBaseBinding.routeContent get() = container
/** The route's length. */
internal val TextRowBaseBinding.distance get() = title
/** The route's travel time. */
internal val TextRowBaseBinding.time get() = subtitle
