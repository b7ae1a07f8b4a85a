/*
 * Lays out a full-screen address editing page with a title bar over a scrolling column that holds
 * four text fields and a save button. Field texts and their change callbacks come from the caller,
 * so the screen keeps no text state of its own. Each exit path clears keyboard focus first and
 * then calls the caller's callback. The title bar leads to onFinish, and both the keyboard Done
 * key and the button lead to onSave.
 */
package app.address.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.compose.ui.TopBarComponents

@Composable
fun AddressForm(
    unit: String,
    building: String,
    street: String,
    zone: String,
    onUnitChanged: (String) -> Unit,
    onBuildingChanged: (String) -> Unit,
    onStreetChanged: (String) -> Unit,
    onZoneChanged: (String) -> Unit,
    onFinish: () -> Unit,
    onSave: () -> Unit,
) {
    // Captured once here so that all three click handlers can release the focused field before
    // their callback runs.
    val focusManager = LocalFocusManager.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(2131100680)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TopBarComponents.TitleBar(
            title = stringResource(0x7f13035e),
            onClick = {
                focusManager.clearFocus(false)
                onFinish()
            },
        )
        // The inner column repeats the outer background, so the scrolled area and its 10dp
        // vertical margins match the page.
        Column(
            modifier = Modifier
                .padding(vertical = 10.dp)
                .fillMaxWidth()
                .background(color = colorResource(2131100680))
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(19.dp))
            // This calls a different AddressForm overload, chosen by its named parameters.
            // ImeAction.Done together with onAction makes the keyboard's Done key run the same
            // clear-focus-then-save steps as the button.
            AddressForm(
                unitText = unit,
                onUnitChanged = onUnitChanged,
                buildingText = building,
                onBuildingChanged = onBuildingChanged,
                streetText = street,
                onStreetChanged = onStreetChanged,
                zoneText = zone,
                onZoneChanged = onZoneChanged,
                inputType = ImeAction.Done,
                onAction = {
                    focusManager.clearFocus(false)
                    onSave()
                },
            )
            Spacer(modifier = Modifier.height(29.dp))
            // The padding comes after the 50dp height, so it insets the drawn button inside that
            // full-width box, by 8dp at the start and 16dp at the end.
            Button(
                onClick = {
                    focusManager.clearFocus(false)
                    onSave()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .padding(
                        start = 8.dp,
                        end = 16.dp,
                    ),
                shape = RoundedCornerShape(25),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(2131100570),
                ),
                content = AddressFormConstants.buttonContent,
            )
        }
    }
}
