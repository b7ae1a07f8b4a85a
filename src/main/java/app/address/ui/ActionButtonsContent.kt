/*
 * Bundles four text values with their change callbacks, an ImeAction and a click callback. Calling
 * an instance as a composable passes them unchanged to AddressForm.
 */
package app.address.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.ImeAction

class ActionButtonsContent(
    val title: String,
    val onTitleChange: (String) -> Unit,
    val subtitle: String,
    val onSubtitleChange: (String) -> Unit,
    val label: String,
    val onLabelChange: (String) -> Unit,
    val hint: String,
    val onHintChange: (String) -> Unit,
    val count: ImeAction,
    val onClick: () -> Unit
) {

    @Composable
    operator fun invoke() {
        // Arguments are passed by position, so this order must match AddressForm's parameter
        // order.
        AddressForm(
            title,
            onTitleChange,
            subtitle,
            onSubtitleChange,
            label,
            onLabelChange,
            hint,
            onHintChange,
            count,
            onClick
        )
    }
}
