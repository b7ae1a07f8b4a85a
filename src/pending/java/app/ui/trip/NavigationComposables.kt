/*
 * Draws a trip navigation screen. TripScreen collects viewModel.blocks as a list of
 * NavigationInstruction and hands it to InstructionList. InstructionList lays out one
 * InstructionCard per entry in a lazy column, picking each row's background and foreground colors
 * from its position. EtaSummary sits stacked at the bottom of the same Box. The ETA, distance and
 * per-card "0 m" strings are fixed literals and do not come from the instructions.
 */
package app.ui.trip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed

@Composable
fun EtaSummary(modifier: Modifier) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Column {
            // Disabled and with an empty body, it reserves the icon slot without drawing anything
            // or reacting to taps.
            IconButton(enabled = false, onClick = {}, content = ComposableHolder.content)
        }
        // The 30.dp start padding keeps the text clear of the icon slot, and fillMaxWidth gives
        // the text the rest of the row.
        Column(modifier = Modifier.fillMaxWidth().padding(start = 30.dp)) {
            // The ETA and distance strings are literal text, so nothing passed to this function
            // changes them.
            Text("ETA 3:30 PM", modifier = Modifier.padding(bottom = 5.dp),
                color = Color(0xFF575764), fontSize = 26.sp, fontWeight = FontWeight.i)
            Text("2.2 km / 10 min", color = Color(0xFF575764), fontSize = 21.sp)
        }
    }
}

@Composable
fun InstructionCard(modifier: Modifier, navigationInstruction: NavigationInstruction, color: Color) {

    Row(modifier = modifier) {
        // The icon column is centered vertically against the taller two-line text column beside
        // it.
        Column(modifier = Modifier.align(Alignment.CenterVertically)) {
            // The icon has a null content description, so accessibility services get no label for
            // it, and it is tinted with the caller's color to match the text.
            Icon(
                painterResource(navigationInstruction.iconResID),
                null,
                tint = color
            )
        }
        Column(modifier = Modifier.fillMaxWidth().padding(start = 15.dp)) {
            // The distance reads "0 m" on every card; only the instruction text below it varies
            // per item.
            Text(
                text = "0 m",
                color = color,
                fontSize = 28.sp,
                fontWeight = FontWeight.i
            )
            Text(text = navigationInstruction.text, color = color, fontSize = 24.sp, fontWeight = FontWeight.i)
        }
    }
}


@Composable
fun InstructionList(instructions: List<NavigationInstruction>) {
    LazyColumn() {
        // itemsIndexed supplies the position that the color choices below depend on.
        itemsIndexed(
            instructions
        ) { index, item ->
            val color = when {
                // Index 0 is green, then odd and even rows alternate: indices 0, 1, 2, 3 give
                // 0xFF2A9427, Color.c, 0xFFEBEBEB, Color.c.
                index == 0 -> Color(0xFF2A9427)
                index % 2 == 1 -> Color.c
                else -> Color(0xFFEBEBEB)
            }
            // Only the top row changes its foreground, to Color.c. The rest share 0xFF575764 with
            // the ETA text.
            val fgColor = when  {
                index == 0 -> Color.c
                else -> Color(0xFF575764)
            }

            // background is applied before padding in the chain, so the row color also fills the
            // 5.dp inset around the card content.
            InstructionCard(
                modifier = Modifier
                    .background(color = color)
                    .fillMaxSize()
                    .height(88.dp)
                    .padding(5.dp),
                navigationInstruction = item,
                color = fgColor
            )
        }
    }
}

@Composable
fun TripScreen(viewModel: BlockListViewModel) {
    // Starts empty, so the list shows no rows until blocks first emits.
    val topListInstructions by viewModel.blocks.collectAsState(initial = emptyList())
    // The Box fills the screen so that EtaSummary can be aligned to its bottom edge.
    Box(modifier = Modifier.fillMaxSize()) {
        InstructionList(instructions = topListInstructions)
        // Placed after the list in the Box, so it draws over the list's bottom rows.
        EtaSummary(modifier = Modifier
            .align(alignment = Alignment.BottomCenter)
            .fillMaxWidth()
            .background(color = Color.c)
            .padding(bottom = 30.dp))
    }
}
