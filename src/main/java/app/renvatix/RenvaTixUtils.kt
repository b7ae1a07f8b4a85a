/*
 * Draws the national-address search screen in Compose. The view model's four field states fill the
 * form, and each edit is written back through a small callback object chosen by kind. The saved
 * address decides which actions appear under the form. The search button calls the view model's
 * search, and every other button runs a lambda that the host passes in. A UiHelper extension lets
 * a "no" callback that returns a value be used where the dialog expects one returning nothing.
 */
package app.renvatix

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.address.ui.RenvaTixForm
import app.map.CompassSettingsLambda
import app.map.SwitchLambda
import app.renvatix.viewmodel.RenvaTixViewModel
import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.R
import com.zendanex.itraffic.utils.UiHelper
import ui.compose.DurationUtils

object RenvaTixUtils {

    /**
     * The national-address search screen: the search form, and under it the saved address (when
     * one is stored) with its actions, or the way to save one. Mode 0 shows the form's logo.
     */
    @Composable
    fun RenvaTixContent(
        viewModel: RenvaTixViewModel,
        mode: Int,
        onUseSaved: () -> Unit,
        onShareSaved: () -> Unit,
        onEditSaved: () -> Unit,
        onDiscardSaved: () -> Unit,
        onBack: () -> Unit,
    ) {
        // The saved address is read once and used both by the form and by the branch below, so
        // both parts show the same address in one composition.
        val saved = DurationUtils.observeAsState(viewModel.savedAddress, null).value
        Column(modifier = Modifier.fillMaxSize()) {
            // The weight gives the form all the height left over after the saved-address section
            // is measured.
            Box(modifier = Modifier.weight(1f)) {
                // The form's unit is tied to apartmentNumber, building to houseNumber, street to
                // blockNumber and zone to floorNumber. The change callbacks write back to those
                // same view-model fields.
                RenvaTixForm(
                    unit = DurationUtils.observeAsState(viewModel.apartmentNumber, "").value,
                    building = DurationUtils.observeAsState(viewModel.houseNumber, "").value,
                    street = DurationUtils.observeAsState(viewModel.blockNumber, "").value,
                    zone = DurationUtils.observeAsState(viewModel.floorNumber, "").value,
                    address = saved,
                    showTitle = true,
                    showLogo = mode == 0,
                    buttonText = stringResource(R.string.address_form_search),
                    onUnitChanged = PointerTraversalLambda(0, viewModel),
                    onBuildingChanged = SelectionHandleLambda(0, viewModel),
                    onStreetChanged = SwitchLambda(1, viewModel),
                    onZoneChanged = CompassSettingsLambda(1, viewModel),
                    onFinish = onBack,
                    onConfirm = { viewModel.search() },
                )
            }
            // The label takes zone, street and building in that order. For example, zone 12,
            // street 340 and building 5 are passed as "12", "340" and "5".
            if (saved != null) {
                Text(
                    text = stringResource(
                        R.string.qars_address_name,
                        saved.zone.toString(),
                        saved.street.toString(),
                        saved.building.toString()
                    ),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    color = colorResource(R.color.text_color),
                    fontSize = 16.sp,
                )
                // The four actions appear in a fixed order: navigate, share, edit, delete. Each
                // one only calls the lambda the host supplied.
                Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
                    TextButton(onClick = onUseSaved) { Text(stringResource(R.string.start_navigation)) }
                    TextButton(onClick = onShareSaved) { Text(stringResource(R.string.search_result_screen_result_share)) }
                    TextButton(onClick = onEditSaved) { Text(stringResource(R.string.search_result_screen_result_edit_report)) }
                    TextButton(onClick = onDiscardSaved) { Text(stringResource(R.string.dialog_delete)) }
                }
            } else {
                // With none saved yet, the user's own address is set up on its own screen.
                TextButton(onClick = onEditSaved, modifier = Modifier.padding(horizontal = 8.dp)) {
                    Text(stringResource(R.string.default_nationa_address))
                }
            }
        }
    }
}

/** Lets a callback that returns a value serve as a dialog's "no" button. */
fun UiHelper.createConfirmDialog(
    context: Context,
    message: String?,
    yesCallback: () -> Unit,
    noCallback: () -> Any,
): MaterialDialog = createConfirmDialog(context, message, yesCallback) { noCallback() }
