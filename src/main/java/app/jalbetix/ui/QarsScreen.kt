/*
 * Renders a framed card of four labeled numbers taken from the view model's state: one wide
 * headline cell on top and a row of three cells beneath it. screenContent wraps Container in the
 * app theme and a content frame, Container places a divider and a gap above Screen, and Screen
 * collects the state and lays out each cell through LabeledNumber. Cell widths are derived from
 * the width that BoxWithConstraints measures, so the row scales with the card. Until the state
 * holds a value, only the empty frame is drawn.
 */
package app.jalbetix.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.ContentFrame
import app.theme.AppFonts.labelFontFamily
import app.fonts.numberFontFamily
import app.jalbetix.model.QarsViewModel
import app.theme.AppTheme

object QarsScreen {

    @Composable
    fun Screen(qarsVM: QarsViewModel, padding: Dp) {
        // collectAsState recomposes this function on each new emission, and the value can be null.
        val state by qarsVM.state.collectAsState()

        // Modifier order shapes the frame: the outer padding and 16dp clip come first, then a 10dp
        // border and fill in one color. After that, a 10dp inset with an 11dp clip and a white
        // fill leaves a colored rim around a white rounded panel.
        Box(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = padding, end = padding, bottom = padding)
                .clip(RoundedCornerShape(16.dp))
                .border(10.dp, colorResource(2131100593))
                .padding(10.dp)
                .background(colorResource(2131100593))
                .clip(RoundedCornerShape(11.dp))
                .background(Color.White)
        ) {
            // A null state skips all content, so the card stays an empty framed box.
            state?.let { qars ->
                BoxWithConstraints(Modifier.padding(10.dp)) {
                    // The cells below read the constraints' width through this name.
                    val maxWidth = maxWidth
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The headline cell spans the full measured width with a 56sp number. Its
                        // -14dp offset draws the number up toward its label.
                        LabeledNumber(
                            RoundedCornerShape(10.dp),
                            98.dp,
                            stringResource(2131952923),
                            qars.headlineValue,
                            56.sp,
                            maxWidth,
                            (-14).dp,
                        )

                        Spacer(Modifier.height(12.dp))
                        Row(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Each lower cell is a third of the width minus 7dp. For example, at
                            // 300dp each cell is 93dp, and SpaceBetween splits the leftover 21dp
                            // into two 10.5dp gaps. Only the row's outer ends get rounded corners,
                            // and the middle cell stays square.
                            LabeledNumber(
                                RoundedCornerShape(topStart = 10.dp, bottomStart = 10.dp),
                                92.dp,
                                stringResource(2131953011),
                                qars.leftValue,
                                33.sp,
                                maxWidth / 3 - 7.dp,
                                0.dp,
                            )
                            LabeledNumber(
                                RoundedCornerShape(0.dp),
                                92.dp,
                                stringResource(2131952841),
                                qars.middleValue,
                                33.sp,
                                maxWidth / 3 - 7.dp,
                                0.dp,
                            )
                            LabeledNumber(
                                RoundedCornerShape(topEnd = 10.dp, bottomEnd = 10.dp),
                                92.dp,
                                stringResource(2131951781),
                                qars.rightValue,
                                33.sp,
                                maxWidth / 3 - 7.dp,
                                0.dp,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The outer Box wraps its content, but the inner Column is fixed to width, so the cell is
     * exactly width wide and height tall. The label sits above the number, and both are centered
     * horizontally.
     */
    @Composable
    fun LabeledNumber(
        shape: RoundedCornerShape,
        height: Dp,
        text: String,
        number: String,
        fontSize: TextUnit,
        width: Dp,
        numberOffset: Dp,
    ) {

        Box(
            Modifier
                .wrapContentWidth()
                .height(height)
                .clip(shape)
                .background(colorResource(2131100593))
                .padding(top = 5.dp)
        ) {
            Column(
                Modifier.width(width),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The label is fixed at 15sp bold in the label font family, whatever fontSize the
                // number uses.
                Box(Modifier.wrapContentWidth(), contentAlignment = Alignment.Center) {
                    Text(
                        text,
                        color = colorResource(2131100680),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = labelFontFamily,
                        ),
                    )
                }
                // The offset moves only where the number is drawn and leaves the measured layout
                // unchanged, so a negative value can overlap the label without resizing the cell.
                Text(
                    number,
                    Modifier.offset(y = numberOffset),
                    color = colorResource(2131100680),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        fontSize = fontSize,
                        fontWeight = FontWeight.Bold,
                        fontFamily = numberFontFamily,
                        shadow = Shadow(Color.Black.copy(alpha = 0.8f), Offset(3f, 3f), 6f),
                    ),
                )
            }
        }
    }

    /**
     * Draws a 1dp line inset by the same horizontal padding that the card uses.
     */
    @Composable
    fun Divider(padding: Dp) {
        HorizontalDivider(
            Modifier
                .padding(start = padding, end = padding)
                .fillMaxWidth()
                .height(1.dp)
                .background(colorResource(2131100551))
        )
    }

    /**
     * The padding defaults to 16dp and is passed to both the divider and the card, so their edges
     * line up.
     */
    @Composable
    fun Container(qarsVM: QarsViewModel, padding: Dp = 16.dp) {
        Column {
            Divider(padding)
            // Bottom padding on an empty Spacer works as a 14dp vertical gap.
            Spacer(Modifier.padding(bottom = 14.dp))
            Screen(qarsVM, padding)
        }
    }

    /**
     * Returns a composable lambda instead of composing directly. Its content is built each time
     * the host invokes it.
     */
    fun screenContent(qarsVM: QarsViewModel): @Composable () -> Unit = {
        AppTheme {
            ContentFrame {
                Container(qarsVM)
            }
        }
    }
}
