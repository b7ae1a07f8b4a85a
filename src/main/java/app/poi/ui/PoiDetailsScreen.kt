/*
 * Composes a details section for a PoiDetailsModel by reading its state LiveData and its isLoaded
 * flow. A centred progress spinner shows until isLoaded is true. After that the section shows a
 * divider line, then two DestinationList blocks, then optional description, working-hours and
 * media blocks. The description and working-hours blocks appear only when their nullable state
 * fields are set. Every element click from either list goes to model.onElementClick.
 */
package app.poi.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.bottommenu.dralelia.viewmodel.DraleLiaMediaType
import poimodel.PoiDetailsModel
import destination.ui.DestinationList
import destination.ui.ResourceText
import text.FormattedText
import app.theme.AppFonts

@Composable
fun PoiDetails(model: PoiDetailsModel) {
    // observeAsState yields null until the LiveData holds a value, so every field below is read
    // through a null-safe call.
    val state by model.state.observeAsState()
    // collectAsState takes the flow's current value, so the choice between spinner and content
    // rests on isLoaded alone, not on whether state exists yet.
    val isLoaded by model.isLoaded.collectAsState()
    val elements = state?.elements
    val mainElement = state?.mainElement
    val workingHours = state?.workingHours
    val description = state?.description
    val formattedWorkingHours = state?.formattedWorkingHours
    val formattedDescription = state?.formattedDescription
    // A missing state also counts as having media
    val hasMedia = state?.mediaType != DraleLiaMediaType.NONE

    // Composes nothing at all, not even the spinner, only when state is present, every text and
    // element field is null and mediaType is NONE; with a null state hasMedia is true, so this
    // return is skipped.
    if (description == null && formattedDescription == null && mainElement == null && workingHours == null &&
        formattedWorkingHours == null && elements == null && !hasMedia
    ) {
        return
    }

    if (isLoaded) {
        Column {
            // Full-width 1 dp line filled with a color resource, drawn as a divider at the top of
            // the column.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(colorResource(id = 2131100551))
            )
            // A Spacer's padding becomes its height, so this leaves a 12 dp vertical gap; the
            // later Spacers work the same way.
            Spacer(modifier = Modifier.padding(bottom = 12.dp))
            // Both callbacks send the same click to model.onElementClick; elements may be null and
            // is passed through unchanged.
            DestinationList(
                2131951730,
                elements,
                false,
                { element -> model.onElementClick(element) },
                { element -> model.onElementClick(element) }
            )
            Spacer(modifier = Modifier.padding(bottom = 16.dp))
            // mainElement is wrapped into a one-item list, or null when absent; the third argument
            // is true here and false for the list above.
            DestinationList(
                2131952502,
                mainElement?.let { listOf(it) },
                true,
                { element -> model.onElementClick(element) },
                { element -> model.onElementClick(element) }
            )

            // Shown when either form of the description exists; the formatted form wins when both
            // are set, so the plain description is then ignored.
            if (description != null || formattedDescription != null) {
                Spacer(modifier = Modifier.padding(bottom = 16.dp))
                ResourceText(2131951944)
                Spacer(modifier = Modifier.padding(bottom = 10.dp))
                if (formattedDescription != null) {
                    FormattedText(
                        text = formattedDescription,
                        style = TextStyle(
                            color = colorResource(id = 2131100486),
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = AppFonts.fontFamily
                        )
                    )
                } else if (description != null) {
                    Text(
                        text = description,
                        style = TextStyle(
                            color = colorResource(id = 2131100486),
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = AppFonts.fontFamily
                        )
                    )
                }
            }

            // Same rule as the description: formattedWorkingHours wins over workingHours, and the
            // chosen text sits beside the icon in one row.
            if (workingHours != null || formattedWorkingHours != null) {
                Spacer(modifier = Modifier.padding(bottom = 16.dp))
                ResourceText(2131952966)
                Spacer(modifier = Modifier.padding(bottom = 10.dp))
                Row(modifier = Modifier.fillMaxWidth()) {
                    Image(
                        painter = painterResource(id = 2131231914),
                        contentDescription = "working hours logo"
                    )
                    if (formattedWorkingHours != null) {
                        FormattedText(
                            text = formattedWorkingHours,
                            style = TextStyle(
                                color = colorResource(id = 2131100486),
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = AppFonts.fontFamily
                            )
                        )
                    } else if (workingHours != null) {
                        Text(
                            text = workingHours,
                            style = TextStyle(
                                color = colorResource(id = 2131100486),
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = AppFonts.fontFamily
                            )
                        )
                    }
                }
            }

            // Only a heading text is composed for media; because hasMedia is true for a null
            // state, a loaded model with no state still shows it.
            if (hasMedia) {
                Spacer(modifier = Modifier.padding(bottom = 16.dp))
                ResourceText(2131952381)
            }
        }
    } else {
        // Loading placeholder: a full-width 40 dp band with 24 dp of top padding, holding a 40 by
        // 40 dp spinner centred in it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp)
                .height(40.dp),
            contentAlignment = Alignment.Center
        ) {
            Box(modifier = Modifier.width(40.dp).height(40.dp)) {
                CircularProgressIndicator(
                    color = colorResource(id = 2131099697),
                    strokeWidth = 4.dp
                )
            }
        }
    }
}
