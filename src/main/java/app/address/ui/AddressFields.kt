/*
 * Renders a numeric address form with a full-width unit field on top and, below it, three
 * equal-width fields for zone, street and building, each a label above a single-line decimal text
 * field. The form keeps no text state: every field shows the string passed in and reports edits
 * through its matching callback, so the caller owns the values and must pass updates back before
 * typed text appears. IME actions on the first three fields are handled by dispatcher objects
 * built with the local focus manager. The building field takes its IME action and callback from
 * the caller.
 */
package app.address.ui

import com.zendanex.itraffic.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dorverix.ActionDispatcher
import app.dorverix.CallbackActionDispatcher
import app.dorverix.PrimaryActionDispatcher
import app.dorverix.SecondaryActionDispatcher
import app.theme.AppFonts

/**
 * Address-entry form with a unit field on top and zone, street and building
 * fields side by side below it.
 */
@Composable
fun AddressForm(
    unitText: String,
    onUnitChanged: (String) -> Unit,
    buildingText: String,
    onBuildingChanged: (String) -> Unit,
    streetText: String,
    onStreetChanged: (String) -> Unit,
    zoneText: String,
    onZoneChanged: (String) -> Unit,
    inputType: ImeAction,
    onAction: () -> Unit
) {
    // Read during composition and captured by the action lambdas of the unit, zone and street
    // fields.
    val focusManager = LocalFocusManager.current
    // Remembered so the same requester survives recomposition; it is attached to the unit field's
    // modifier.
    val focusRequester: FocusRequester = remember { FocusRequester() }

    // Modifier order matters here: each padding insets the background that follows it, giving a
    // translucent 15dp-rounded frame, a 12dp gap, a 9dp-rounded inner panel and a further 12dp
    // inset. The content is 102 + 12 + 96 = 210dp tall, which exactly fills the fixed 258dp after
    // the two 12dp insets at the top and the two at the bottom.
    Column(
        modifier = Modifier
            .height(height = 258.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(
                color = colorResource(id = R.color.colorWhiteTransparent075),
                shape = RoundedCornerShape(15.dp)
            )
            .padding(all = 12.dp)
            .background(
                color = colorResource(id = R.color.colorWhiteTransparent),
                shape = RoundedCornerShape(9.dp)
            )
            .padding(all = 12.dp)
    ) {
        // The 102dp height holds a label with 8dp vertical padding above the 40dp input.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(height = 102.dp)
                .background(
                    color = colorResource(id = R.color.colorWhiteTransparent075),
                    shape = RoundedCornerShape(9.dp)
                )
        ) {
            // Start alignment also gives this label 8dp of horizontal padding in
            // AddressFieldLabel, while the other three labels use the centred default with none.
            AddressFieldLabel(
                label = stringResource(id = R.string.label_97f9835780b6),
                labelDP = TextAlign.Start
            )
            // Always requests Next from the keyboard; each key press builds a new
            // PrimaryActionDispatcher from 1 and the focus manager and invokes it at once.
            AddressFieldInput(
                modifier = Modifier
                    .focusRequester(focusRequester = focusRequester)
                    .fillMaxWidth()
                    .padding(horizontal = 11.dp),
                text = unitText,
                onTextChanged = onUnitChanged,
                inputType = ImeAction.Next,
                onAction = { PrimaryActionDispatcher(1, focusManager)() }
            )
        }
        Spacer(Modifier.height(height = 12.dp))
        // Each column has weight 1f, so the width left after the two 12dp spacers is split equally
        // among them.
        Row(modifier = Modifier.fillMaxWidth()) {
            // The corner radii are set per column so that the three backgrounds read as one strip:
            // this column is rounded on its left side, the middle one is square and the last is
            // rounded on its right side.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .height(height = 96.dp)
                    .background(
                        color = colorResource(id = R.color.colorWhiteTransparent075),
                        shape = RoundedCornerShape(
                            topStart = 9.dp,
                            topEnd = 0.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 9.dp
                        )
                    )
            ) {
                AddressFieldLabel(
                    label = stringResource(id = R.string.label_2a9044448b1f)
                )
                AddressFieldInput(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    text = zoneText,
                    onTextChanged = onZoneChanged,
                    inputType = ImeAction.Next,
                    onAction = { SecondaryActionDispatcher(1, focusManager)() }
                )
            }
            Spacer(Modifier.width(width = 12.dp))
            Column(
                modifier = Modifier
                    .weight(1f)
                    .height(height = 96.dp)
                    .background(
                        color = colorResource(id = R.color.colorWhiteTransparent075),
                        shape = RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp
                        )
                    )
            ) {
                AddressFieldLabel(
                    label = stringResource(id = R.string.label_4e8783898fd8)
                )
                AddressFieldInput(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    text = streetText,
                    onTextChanged = onStreetChanged,
                    inputType = ImeAction.Next,
                    onAction = { ActionDispatcher(1, focusManager)() }
                )
            }
            Spacer(Modifier.width(width = 12.dp))
            Column(
                modifier = Modifier
                    .weight(1f)
                    .height(height = 96.dp)
                    .background(
                        color = colorResource(id = R.color.colorWhiteTransparent075),
                        shape = RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 9.dp,
                            bottomEnd = 9.dp,
                            bottomStart = 0.dp
                        )
                    )
            ) {
                AddressFieldLabel(
                    label = stringResource(id = R.string.label_89b243a854b9)
                )
                // This is the only field whose IME action and callback come from the caller. Its
                // dispatcher is remembered with onAction as the key, so the same callback instance
                // reuses the dispatcher across recompositions, while a new instance creates a new
                // one.
                AddressFieldInput(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    text = buildingText,
                    onTextChanged = onBuildingChanged,
                    inputType = inputType,
                    onAction = remember(onAction) { CallbackActionDispatcher(1, onAction) }
                )
            }
        }
    }
}

/**
 * Draws a single-line field with a fixed 40dp height, a decimal keyboard, centred 28sp black text
 * and a black cursor. The caller's modifier is applied first, so its padding sits outside the
 * height and background added here. KeyboardActions(onAny) sends every IME action, whatever
 * inputType is, to onAction.
 */
@Composable
fun AddressFieldInput(
    modifier: Modifier,
    text: String,
    onTextChanged: (String) -> Unit,
    inputType: ImeAction,
    onAction: () -> Unit
) {
    BasicTextField(
        value = text,
        onValueChange = onTextChanged,
        modifier = modifier
            .height(height = 40.dp)
            .background(
                color = colorResource(id = R.color.colorWhiteTransparent),
                shape = RoundedCornerShape(9.dp)
            ),
        singleLine = true,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Decimal,
            imeAction = inputType
        ),
        keyboardActions = KeyboardActions(onAny = { onAction() }),
        cursorBrush = SolidColor(colorResource(id = R.color.colorBlack)),
        textStyle = LocalTextStyle.current.copy(
            color = colorResource(id = R.color.colorBlack),
            fontSize = 28.sp,
            fontFamily = AppFonts.fontFamily,
            textAlign = TextAlign.Center
        )
    )
}

@Composable
fun AddressFieldLabel(label: String, labelDP: TextAlign = TextAlign.Center) {
    Text(
        modifier = Modifier
            .padding(
                horizontal = if (labelDP == TextAlign.Center) 0.dp else 8.dp,
                vertical = 8.dp
            )
            .fillMaxWidth(),
        text = label,
        color = colorResource(id = R.color.colorWhiteTransparent),
        textAlign = labelDP,
        maxLines = 1,
        style = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFonts.labelFontFamily
        )
    )
}
