package app.address.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.events.StringResources
import app.theme.AppFonts
import ui.color.ComposeThemeColor

object AddressFormConstants {
    /**
     * Held in an object, so every use shares one lambda instance instead of building a new one on
     * each recomposition.
     */
    val buttonContent: @Composable (RowScope.() -> Unit) = {
        Text(
            text = StringResources.resolveString(0x7f13043c),
            style = TextStyle(
                color = ComposeThemeColor.resolveComposeColor(2131100680),
                fontSize = 17.sp,
                fontWeight = FontWeight.h,
                fontFamily = AppFonts.fontFamily,
            ),
        )
    }
}
