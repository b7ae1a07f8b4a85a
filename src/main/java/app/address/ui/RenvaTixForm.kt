/*
 * Lays out the address entry screen: a title bar, then a vertically scrolling column with an
 * optional heading, the AddressForm fields and the ActionButton. Field values come in as
 * parameters and each edit goes back through its change callback, so the caller holds the state
 * and recomposes the form with the new values. The title bar action clears focus before calling
 * onFinish, and the keyboard action and the button both clear focus before calling onConfirm.
 */
package app.address.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.ui.TopBarComponents
import app.theme.AppFonts
import com.zendanex.itraffic.R
import com.zendanex.itraffic.renvatix.entity.SavedRenvaTix

@Composable
fun RenvaTixForm(
    unit: String, building: String, street: String,
    zone: String, address: SavedRenvaTix?,
    showTitle: Boolean, showLogo: Boolean, buttonText: String,
    onUnitChanged: (String) -> Unit, onBuildingChanged: (String) -> Unit,
    onStreetChanged: (String) -> Unit, onZoneChanged: (String) -> Unit,
    onFinish: () -> Unit, onConfirm: () -> Unit
) {
    // A single focus manager is shared by the title bar action and the keyboard action, so both
    // drop focus from the current field.
    val focusManager = LocalFocusManager.current
    Column(
        modifier = Modifier.fillMaxSize().background(colorResource(R.color.button_label))
    ) {
        TopBarComponents.TitleBar(
            stringResource(R.string.title_address_form),
            HideAndRunAction(focusManager, onFinish)
        )
        // Only this inner column scrolls, so the title bar stays fixed above it;
        // rememberScrollState keeps the scroll position across recompositions.
        Column(
            modifier = Modifier.padding(vertical = 10.dp).fillMaxWidth()
                .background(colorResource(R.color.button_label))
                .verticalScroll(rememberScrollState())
        ) {
            if (showTitle) {
                Text(
                    stringResource(R.string.dialog_details),
                    Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    color = colorResource(R.color.secondary_text),
                    style = TextStyle(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppFonts.fontFamily
                    )
                )
            }
            Spacer(Modifier.height(19.dp))
            // Each change callback is wrapped inside remember, keyed on the caller's lambda, so a
            // wrapper is rebuilt only when a different lambda is passed. The street wrapper is a
            // ForwardingCallback with priority 0, which casts its owner back to a String callback
            // and forwards the text. The keyboard's Search action runs HideAndInvokeAction, which
            // reaches the same onConfirm as the button.
            AddressForm(
                unit, remember(onUnitChanged) { { value: String -> onUnitChanged(value) } },
                building, remember(onBuildingChanged) { { value: String -> onBuildingChanged(value) } },
                street, remember(onStreetChanged) { ForwardingCallback(0, onStreetChanged) },
                zone, remember(onZoneChanged) { StringCallbackAdapter(onZoneChanged) },
                ImeAction.Search, HideAndInvokeAction(focusManager, onConfirm)
            )
            Spacer(Modifier.height(29.dp))
            // ActionButton clears focus itself before calling onConfirm, matching the keyboard
            // path.
            ActionButton(buttonText, showLogo, onConfirm)
        }
    }
}
