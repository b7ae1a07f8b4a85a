/*
 * Holds shared Compose button content: a bold 17sp label taken from a string resource, coloured
 * from a colour resource and set in the app font family.
 */
package app.address.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.theme.AppFonts

object AddressFormConstants {
    /**
     * The address form below passes this straight to Button as its row content.
     */
    val buttonContent: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(0x7f13043c),
            style = TextStyle(
                color = colorResource(2131100680),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.fontFamily,
            ),
        )
    }
}
