// Stand-in for the Compose API of the dots indicator library (see model/DotGraphic).
package com.tbuonomo.viewpagerdotsindicator.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.tbuonomo.viewpagerdotsindicator.compose.type.SpringIndicatorType

/** A row of dotCount dots, dotSpacing apart; the pager's current page shows the selector dot. */
@Composable
fun DotsIndicator(dotCount: Int, modifier: Modifier, dotSpacing: Dp, type: SpringIndicatorType, pagerState: PagerState) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(dotSpacing)) {
        for (index in 0 until dotCount) {
            val graphic = if (index == pagerState.currentPage) type.selectorDotGraphic else type.dotsGraphic
            Box(Modifier.size(graphic.size).background(graphic.color, CircleShape))
        }
    }
}
