/*
 * Draws a full-width, 50dp-tall row with an optional logo image followed by a Material 3 button
 * that takes the remaining width. Pressing the button clears focus first and then calls onConfirm,
 * so an active text field loses focus before the caller acts. The label is rendered by
 * constructing ButtonLabelContent and invoking it.
 */
package app.address.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zendanex.itraffic.R

@Composable
fun ActionButton(
    text: String,
    showLogo: Boolean,
    onConfirm: () -> Unit
) {
    // Read during composition so the click lambda can use it later; clearFocus(false) does not
    // force focus away from a component that is capturing it.
    val focusManager = LocalFocusManager.current
    Row(
        modifier = Modifier.fillMaxWidth().height(50.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showLogo) {
            Image(
                painterResource(R.drawable.logo),
                "logo button",
                modifier = Modifier.padding(start = 16.dp, end = 8.dp),
                contentScale = ContentScale.FillHeight
            )
        }
        // With the logo shown, its 8dp end padding plus the button's 8dp start padding gives 16dp
        // between them.
        Button(
            onClick = {
                focusManager.clearFocus(false)
                onConfirm()
            },
            // Without the logo the button keeps the full start inset.
            modifier = Modifier.weight(1f).height(50.dp)
                .padding(start = if (showLogo) 8.dp else 16.dp, end = 16.dp),
            shape = RoundedCornerShape(25),
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.button_background))
        ) {
            ButtonLabelContent(text)()
        }
    }
}
