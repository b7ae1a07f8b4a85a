/*
 * Draws a row of three identical clickable dots from startContent and slides one endContent marker
 * across them. During layout, the first and last dots record their horizontal positions into two
 * state holders. Only once both positions are known is the marker drawn. Its x is interpolated
 * between the two positions by a value from globalOffsetProvider, measured in dots, and then
 * shifted by a second derived offset, which also supplies its y. A click on a dot reports that
 * dot's index through onChange.
 */
package of

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import dotsindicator.drawGraphic
import app.gestures.AttractionClickHandler
import graphics.IndicatorGraphic
import indicator.DotOffsetProvider
import app.mapping.EntityMapper

class OffsetIndicatorView(
    val startContent: IndicatorGraphic,
    val endContent: IndicatorGraphic
) : EntityMapper() {

    @Composable
    fun drawIndicator(
        globalOffsetProvider: () -> Float,
        modifier: Modifier,
        startEndPadding: Dp,
        onChange: ((Int) -> Unit)?
    ) {
        // layout offset of indicator
        val globalOffsetStart = remember(startContent) { mutableStateOf(-1f) }
        // Both start at -1, the sentinel that the drawing check below treats as not yet
        // positioned. They are recreated with fresh -1 values whenever startContent changes.
        val globalOffsetEnd = remember(startContent) { mutableStateOf(-1f) }

        // The number of dots. The interpolation below hardcodes the same 3 as indicatorSize, so
        // the two must change together.
        val items = 3
        Box(modifier = modifier) {
            LazyRow(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    start = startEndPadding, end = startEndPadding
                ),
                horizontalArrangement = Arrangement.spacedBy(startEndPadding),
                userScrollEnabled = false
            ) {
                // Every dot draws startContent, and only the first and last also record their
                // positions.
                items(items) { index ->
                    var itemModifier: Modifier = Modifier
                    when (index) {
                        0 -> {
                            // Stores the first dot's x in pixels relative to its parent layout, or
                            // 0 when it has no parent. It is remembered per state holder so the
                            // same callback is reused across recompositions.
                            val gp = remember(globalOffsetStart) {
                                { layoutCoordinates: LayoutCoordinates ->
                                    val parent = layoutCoordinates.parentLayoutCoordinates
                                    globalOffsetStart.value =
                                        (if (parent != null) {
                                            parent.localPositionOf(
                                                layoutCoordinates,
                                                Offset.Zero
                                            )
                                        } else Offset.Zero).x
                                }
                            }
                            itemModifier = itemModifier.onGloballyPositioned(gp)
                        }

                        // Only the last dot reports into globalOffsetEnd, and the middle dot gets
                        // no position callback.
                        items - 1 -> {
                            val gpe = remember(globalOffsetEnd) {
                                AttractionClickHandler(2, globalOffsetEnd)
                            }
                            itemModifier = itemModifier.onGloballyPositioned(gpe)
                        }
                    }
                    // Keyed on index so each dot reports its own position in the row. A null
                    // onChange makes the click do nothing.
                    val onClick = remember<() -> Unit>(onChange, index) {
                        { onChange?.invoke(index) }
                    }
                    drawGraphic(
                        graphic = startContent,
                        modifier = itemModifier.clickable(onClick = onClick)
                    )
                }
            }
            // The selector is drawn only once both end items have been positioned
            if (globalOffsetStart.value != -1f && globalOffsetEnd.value != -1f) {
                val scrollOffset by remember {
                    derivedStateOf(DotOffsetProvider(1, this@OffsetIndicatorView))
                }
                val density = LocalDensity.current.density
                // Recomputed whenever a state it reads changes, including the two end positions
                // and the derived scroll offset.
                val offsetDpState = remember(globalOffsetProvider) {
                    derivedStateOf {
                        val startOffset = globalOffsetStart.value
                        val endOffset = globalOffsetEnd.value
                        val indicatorSize = 3
                        val indicatorListOffset = globalOffsetProvider()
                        val indicatorListOffsetScroll = scrollOffset.value
                        // Linear interpolation. With start 40px, end 240px and provider 1.5, the
                        // step per dot is 200 / 2 = 100px, giving 100 * 1.5 + 40 = 190px. A
                        // provider value of 0 lands on the first dot and 2 on the last.
                        val offset =
                            ((endOffset - startOffset) / (indicatorSize - 1)) * indicatorListOffset +
                                startOffset
                        // Positions are in pixels, so dividing by density converts them to dp:
                        // 190px at density 2 becomes 95dp. The derived scroll value is then added
                        // as a dp amount.
                        val offsetFinal = offset / density
                        val offsetFinalE = offsetFinal + indicatorListOffsetScroll
                        Dp(offsetFinalE)
                    }
                }
                // The same derived scroll offset also serves as the marker's vertical offset.
                drawGraphic(
                    graphic = endContent,
                    modifier = Modifier.offset(offsetDpState.value, scrollOffset),
                )
            }
        }
    }
}
